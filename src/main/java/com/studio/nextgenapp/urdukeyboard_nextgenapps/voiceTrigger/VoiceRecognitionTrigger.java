package com.studio.nextgenapp.urdukeyboard_nextgenapps.voiceTrigger;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.inputmethod.InputConnection;

import java.util.List;

/**
 * Voice input for the keyboard: the platform's speech recognition listens, and the best result is
 * committed to the field that the keyboard is typing into.
 */
public class VoiceRecognitionTrigger implements RecognitionListener {

    private final InputMethodService mInputMethodService;
    private SpeechRecognizer mSpeechRecognizer;

    public VoiceRecognitionTrigger(InputMethodService inputMethodService) {
        mInputMethodService = inputMethodService;
    }

    /**
     * Starts listening for speech in the given language, e.g. "en".
     */
    public void startVoiceRecognition(String language) {
        stopRecognition();
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mInputMethodService);
        mSpeechRecognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        mSpeechRecognizer.startListening(intent);
    }

    /**
     * The keyboard has started on a field: a recognition still running was for the last one.
     */
    public void onStartInputView() {
        stopRecognition();
    }

    private void stopRecognition() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        List<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        InputConnection ic = mInputMethodService.getCurrentInputConnection();
        if (matches != null && !matches.isEmpty() && ic != null) {
            ic.commitText(matches.get(0), 1);
        }
        stopRecognition();
    }

    @Override
    public void onError(int error) {
        stopRecognition();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}

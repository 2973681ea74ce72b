/*
 * Reads the policy paragraphs from a string array resource, wraps each one in a model in resource
 * order, and hands that list to a vertical RecyclerView through its adapter.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adapters.PrivacyPolicyAdapter;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.PrivacyContentModel;

import java.util.ArrayList;

/**
 * The privacy policy, a paragraph a row.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        ArrayList<PrivacyContentModel> paragraphs = new ArrayList<>();
        // The array's order is the order on screen; an empty array gives an empty list and so an
        // empty screen.
        for (String paragraph : getResources().getStringArray(R.array.privacy_policy)) {
            paragraphs.add(new PrivacyContentModel(paragraph));
        }
        RecyclerView list = findViewById(R.id.privacy_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new PrivacyPolicyAdapter(this, paragraphs));
    }
}

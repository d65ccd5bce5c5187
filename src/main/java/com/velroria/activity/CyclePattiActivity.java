/*
 * Shows the game name stored under "gameName" in the "myKey" preferences, or an empty title when
 * none is stored. The SP and DP motor taps start their screens on top of this one, while the back
 * icon and the back key both go through openBackPage.
 */
package com.velroria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velroria.R;
import com.velroria.adminactivity.MilanNightActivity;

/**
 * The cycle-bet choice the grid opens: SP motor or DP motor. Back returns to the grid.
 */
public class CyclePattiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_patti);

        ((TextView) findViewById(R.id.textGameName)).setText(getSharedPreferences("myKey", MODE_PRIVATE).getString("gameName", ""));
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBackPage();
            }
        });
        findViewById(R.id.txtSpMotor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CyclePattiActivity.this, SpMotorActivity.class));
            }
        });
        findViewById(R.id.txtDpMotor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CyclePattiActivity.this, DpMotorActivity.class));
            }
        });
    }

    /**
     * Finishes this screen before starting a new MilanNightActivity, and calls
     * overridePendingTransition(0, 0) after both steps so neither the closing nor the opening
     * switch animates.
     */
    private void openBackPage() {
        Intent nextScreen = new Intent(this, MilanNightActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(nextScreen);
        overridePendingTransition(0, 0);
    }

    /**
     * Replaces the default back handling, so back always starts a fresh grid screen rather than
     * just popping this one off the stack.
     */
    @Override
    public void onBackPressed() {
        openBackPage();
    }
}

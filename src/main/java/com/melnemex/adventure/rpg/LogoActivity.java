/*
 * Shows a splash screen whose logo icon and text are sized from the screen width, then opens the
 * menu screen after two seconds and closes itself. onCreate sizes the views and starts a one-shot
 * timer whose finish launches the menu with a custom transition; onDestroy cancels that timer and
 * the back button is ignored.
 */
package com.melnemex.adventure.rpg;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class LogoActivity extends AppCompatActivity {

    private ImageView img_logo;
    private TextView tv_logo;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        tv_logo = findViewById(R.id.tv_logo);
        img_logo = findViewById(R.id.img_logo);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        Typeface typeface = Typeface.createFromAsset(this.getResources().getAssets(), "font/font4.otf");
        // screen width in inches, used to scale the logo text
        float widthInches = (float) dm.widthPixels / dm.densityDpi;
        ViewGroup.LayoutParams layoutParams = img_logo.getLayoutParams();
        // The icon is a square 5% of the screen width; a 1080-pixel-wide screen gives 54 pixels.
        int logoIconSize = (int)(dm.widthPixels * 0.05);

        layoutParams.width = logoIconSize;
        img_logo.getLayoutParams().height = logoIconSize;
        tv_logo.setTypeface(typeface);
        // For example, 1080 pixels at 480 dpi gives 2.25 inches, so the text size is 15.75.
        tv_logo.setTextSize(widthInches * 7.0F);

        // The tick interval equals the total time, so onTick does no work and only onFinish
        // matters.
        timer = new CountDownTimer(2000, 2000){
            @Override
            public void onFinish() {
                Intent intent = new Intent(LogoActivity.this, MenuActivity.class);
                startActivity(intent);
                // Called right after startActivity so the show and hide animations apply to this
                // switch.
                overridePendingTransition(R.anim.show,R.anim.hide);
                // Finishing removes the splash from the back stack, so going back from the menu
                // does not return here.
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * A splash that is destroyed (rotated, say) before the delay ends stops its timer, so only the
     * new one opens the menu.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Back is swallowed so the splash cannot be left before the timer fires.
     */
    @Override
    public void onBackPressed() {}

}

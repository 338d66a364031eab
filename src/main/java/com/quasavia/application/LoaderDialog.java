package com.quasavia.application;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quasavia.template.R;

/**
 * Themed loading dialog. Only the one-argument constructor sets the layout and starts the timer
 * that triggers the finish action.
 */
public class LoaderDialog extends Dialog {

    private TextView loadingText;
    private TextView appNameLoader;
    private TextView dots;

    private Context mContext;
    private Runnable mOnFinishAction;

    public LoaderDialog(Context context) {
        super(context, R.style.BaseAppTheme);
        mContext = context;

        setContentView(R.layout.dialog_loader);


        loadingText = findViewById(R.id.text_load);
        appNameLoader = findViewById(R.id.app_title);


        dots = findViewById(R.id.text_dots);


        loadingText.setTypeface(Util.getAppTypeface(mContext));
        appNameLoader.setTypeface(Util.getAppTypeface(mContext));
        dots.setTypeface(Util.getAppTypeface(mContext));

        // Animates the dots every 800 ms and runs the finish action after 7 seconds
        new CountDownTimer(7000, 800) {

            // millisUntilFinished / 800 counts the ticks left, and mod 3 cycles the dots. For
            // example, 6400 ms gives 8, then 2, then ".", while 5600 ms gives 7, then 1, then
            // "..".
            public void onTick(long millisUntilFinished) {
                if ((millisUntilFinished / 800) % 3 == 0)
                    dots.setText("...");
                else if ((millisUntilFinished / 800) % 3 == 1)
                    dots.setText("..");
                else dots.setText(".");
                // Fires once less than 3.5 s remain, which is the second half of the 7 s run.
                if (millisUntilFinished < 3500)
                    loadingText.setText("Loading elements");
            }

            public void onFinish() {
                // setOnFinishAction must be called within the 7 seconds; the action is run exactly
                // once, here.
                mOnFinishAction.run();
            }
        }.start();
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     *
     * @param context    The context in which the dialog should run.
     * @param themeResId A style resource describing the theme to use for the window.
     */
    public LoaderDialog(Context context, int themeResId) {
        // Neither this nor the protected constructor sets the content view or starts the timer.
        super(context, themeResId);
    }

    protected LoaderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never dismisses the dialog; it only marks it
        // non-cancelable.
        this.setCancelable(false);
    }

    public void setOnFinishAction(Runnable onFinishAction) {
        mOnFinishAction = onFinishAction;
    }
}

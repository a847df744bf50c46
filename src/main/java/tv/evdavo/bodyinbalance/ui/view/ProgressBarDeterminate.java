package tv.evdavo.bodyinbalance.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A thin determinate progress bar: fills the part progress / max of its width with the theme's
 * accent color, over whatever background the layout gives it.
 */
public class ProgressBarDeterminate extends View {

    private final Paint mPaint = new Paint();
    private int mMax = 100;
    private int mProgress = 0;

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true);
        mPaint.setColor(value.data);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMax <= 0) {
            return;
        }
        float right = getWidth() * (float) mProgress / mMax;
        canvas.drawRect(0, 0, right, getHeight(), mPaint);
    }
}

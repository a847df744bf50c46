// Stand-in for the BottomNavigationViewEx library: a BottomNavigationView with switches for its animations and label typeface.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private float mLargeLabelSize;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Without animation the selected label keeps the unselected label's size, so nothing zooms. */
    public void enableAnimation(boolean enable) {
        BottomNavigationMenuView menuView = getMenuView();
        for (int i = 0; menuView != null && i < menuView.getChildCount(); i++) {
            ViewGroup labels = getLabels(menuView.getChildAt(i));
            if (labels == null || labels.getChildCount() < 2) {
                continue;
            }
            TextView small = (TextView) labels.getChildAt(0);
            TextView large = (TextView) labels.getChildAt(1);
            if (mLargeLabelSize == 0) {
                mLargeLabelSize = large.getTextSize();
            }
            large.setTextSize(TypedValue.COMPLEX_UNIT_PX, enable ? mLargeLabelSize : small.getTextSize());
        }
    }

    /** Without shifting mode every item keeps the same width and shows its label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** Without item shifting the selected item does not move sideways. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTypeface(Typeface typeface) {
        BottomNavigationMenuView menuView = getMenuView();
        for (int i = 0; menuView != null && i < menuView.getChildCount(); i++) {
            ViewGroup labels = getLabels(menuView.getChildAt(i));
            for (int j = 0; labels != null && j < labels.getChildCount(); j++) {
                ((TextView) labels.getChildAt(j)).setTypeface(typeface);
            }
        }
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    /** The item's label holder: the child group that holds the small and the large label. */
    private ViewGroup getLabels(View item) {
        if (!(item instanceof BottomNavigationItemView)) {
            return null;
        }
        ViewGroup itemView = (ViewGroup) item;
        for (int i = 0; i < itemView.getChildCount(); i++) {
            if (itemView.getChildAt(i) instanceof ViewGroup) {
                return (ViewGroup) itemView.getChildAt(i);
            }
        }
        return null;
    }
}

/*
 * Holds the icon, text, icon padding and background colour of one list row. A Builder collects the
 * values, and build wraps that same Builder in an item whose getters read its fields directly.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * One row of the "add to" dialog list shown through AddToAdapter: icon, text and icon background.
 */
public class AddToListItem {

    /**
     * The item keeps the Builder itself, so changes made to the Builder after build also show in
     * items already built from it.
     */
    private final Builder mBuilder;

    /**
     * Private, so items are only made through Builder.build.
     */
    private AddToListItem(Builder builder) {
        mBuilder = builder;
    }

    public Drawable getIcon() {
        return mBuilder.icon;
    }

    public int getIconPadding() {
        return mBuilder.iconPadding;
    }

    public CharSequence getContent() {
        return mBuilder.content;
    }

    @ColorInt
    public int getBackgroundColor() {
        return mBuilder.backgroundColor;
    }

    public static class Builder {

        /**
         * Needed only to resolve icon resources in icon().
         */
        private final Context context;
        protected Drawable icon;
        protected CharSequence content;
        /**
         * The Builder has no setter for this, so it stays 0 unless set through the protected
         * field.
         */
        protected int iconPadding;
        /**
         * Stays 0 when backgroundColor is never called.
         */
        protected int backgroundColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(@DrawableRes int iconRes) {
            // The drawable is resolved when icon is called, not at build time.
            this.icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public AddToListItem build() {
            return new AddToListItem(this);
        }
    }
}

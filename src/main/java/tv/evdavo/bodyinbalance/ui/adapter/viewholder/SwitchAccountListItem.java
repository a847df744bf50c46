/*
 * Builds rows for the account list with a chained builder. Each item keeps its builder and reads
 * every getter from it at call time, so the builder is the item's state. setHost writes into that
 * same builder, so two items built from one builder share their host flag.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * One row of the switch-account dialog list shown through SwitchAccountListAdapter. The tag holds
 * the account's UserDetail; host marks the account currently signed in.
 */
public class SwitchAccountListItem {

    private final Builder mBuilder;

    private SwitchAccountListItem(Builder builder) {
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

    public Object getTag() {
        return mBuilder.tag;
    }

    public boolean isHost() {
        return mBuilder.host;
    }

    public void setHost(boolean host) {
        mBuilder.host = host;
    }

    public static class Builder {

        private final Context context;
        protected Drawable icon;
        protected CharSequence content;
        protected int iconPadding;
        protected int backgroundColor;
        protected Object tag;
        protected boolean host;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Only sets the flag, and the builder has no way to clear it. An item leaves the builder
         * as host or not, and only setHost can change that afterwards.
         */
        public Builder host() {
            this.host = true;
            return this;
        }

        /**
         * Passes the builder itself rather than a copy, so calls on the builder after build still
         * change the built item.
         */
        public SwitchAccountListItem build() {
            return new SwitchAccountListItem(this);
        }
    }
}

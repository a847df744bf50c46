// Stand-in for the RollViewPager library's HintView: the page indicator installed on a RollPagerView.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}

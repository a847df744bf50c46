package tv.evdavo.bodyinbalance.ui.base;

/**
 * Base contract for views driven by a presenter.
 */
public interface BaseView<T> {

    /** Set presenter for a view */
    void setPresenter(T presenter);

    /** Binds all the essential view objects */
    void initViews();
}

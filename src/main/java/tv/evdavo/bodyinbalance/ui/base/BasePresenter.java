package tv.evdavo.bodyinbalance.ui.base;

/**
 * Base contract for presenters.
 */
public interface BasePresenter {
    /**
     * Starts the presenter.
     */
    void start();
}

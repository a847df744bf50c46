/*
 * Connects the account screen's view to AccountRepository. Each method forwards a request to the
 * repository, and when the asynchronous callback fires it pushes either the result or a "next"
 * fallback call to the view. The constructor registers the presenter with the view, so the view
 * holds a reference back before any load starts. Callbacks that update the view check
 * mView.isActive() first, so a result arriving after the view is gone is dropped rather than
 * drawn. The callback interfaces carry both list and single-item methods, and each request acts
 * only on the one that matches it.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.AccountContact;
import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.AccountDataSource;
import tv.evdavo.bodyinbalance.data.repository.AccountRepository;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Listens to user actions from the UI, retrieves the data
 */

public class AccountPresenter implements AccountContact.Presenter {

    private static String LOG_TAG = "AccountPresenter";

    @NonNull
    private AccountContact.View mView;
    @NonNull
    private AccountRepository mRepository;

    public AccountPresenter(@NonNull AccountContact.View view, @NonNull AccountRepository repository) {
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }

    @Override
    public void loadAllAccounts() {
        // Uses the same LoadAccountCallback type as loadHostAccount, but here only the list result
        // and the failure are acted on. Whatever list the repository delivers, empty included,
        // goes to showAllAccounts.
        mRepository.getAccountList(new AccountDataSource.LoadAccountCallback() {
            @Override
            public void onAccountsLoaded(@NonNull List<AccountItem> accountItems) {
                if (mView.isActive()) {
                    mView.showAllAccounts(accountItems);
                }
            }

            @Override
            public void onAccountLoaded(@NonNull AccountItem accountItem) {
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // Called instead of showAllAccounts when the repository has no accounts, so
                    // the view can move on without them.
                    mView.showAllAccountsNext();
                }
            }
        });
    }

    @Override
    public void loadHostAccount(int host) {
        // host is passed to the repository unchanged. Only a single-account result is displayed,
        // and the list method has no effect.
        mRepository.getAccountHostResult(host, new AccountDataSource.LoadAccountCallback() {
            @Override
            public void onAccountLoaded(@NonNull AccountItem hostAccount) {
                if (mView.isActive()) {
                    mView.showHostAccount(hostAccount);
                }
            }

            @Override
            public void onAccountsLoaded(@NonNull List<AccountItem> accountItems) {
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showHostAccountNext();
                }
            }
        });
    }

    @Override
    public void saveAllAccount(@NonNull List<AccountItem> accountItems) {
        // The whole list is saved in one repository call. Success reaches the view through
        // savedAccounts, the same call saveAccount uses, so the view cannot tell the two saves
        // apart.
        mRepository.saveAllAccounts(accountItems, new AccountDataSource.SaveAccountCallback() {
            @Override
            public void onSaved() {
                if (mView.isActive()) {
                    mView.savedAccounts();
                }
            }

            @Override
            public void onSaveNotAvailable() {
                if (mView.isActive()) {

                }
            }
        });
    }

    @Override
    public void saveAccount(@NonNull AccountItem accountItem) {
        mRepository.saveAccount(accountItem, new AccountDataSource.SaveAccountCallback() {
            @Override
            public void onSaved() {
                if (mView.isActive()) {
                    mView.savedAccounts();
                }
            }

            @Override
            public void onSaveNotAvailable() {
                if (mView.isActive()) {

                }
            }
        });

    }

    @Override
    public void loadUserDetail(@NonNull String userId, boolean forceUpdate, boolean showLoading) {
        // forceUpdate and showLoading are not read here; they go to the repository as given, and
        // it decides about refreshing and loading state.
        mRepository.getUserDetailResult(userId, forceUpdate, showLoading, new AccountDataSource.LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail userDetail) {
                if (mView.isActive()) {
                    mView.showUserDetail(userDetail);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showUserDetailNext();
                }
            }
        });
    }

    @Override
    public void loadAccountDetail(@NonNull String userId) {
        L.i(LOG_TAG + " loadAccountDetail.userId: " + userId);
        // Unlike loadUserDetail, this uses a separate repository call and callback type, and its
        // result goes to showAccountDetail rather than showUserDetail.
        mRepository.getAccountDetailResult(userId, new AccountDataSource.LoadAccountDetailCallback() {
            @Override
            public void onDetailLoaded(@NonNull UserDetail accountDetail) {
                if (mView.isActive()) {
                    mView.showAccountDetail(accountDetail);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showAccountDetailNext();
                }
            }
        });
    }

    @Override
    public void start() {

    }
}

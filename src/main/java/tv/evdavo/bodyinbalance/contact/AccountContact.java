/*
 * Defines the presenter and view pair for account screens. The presenter loads a user's detail, a
 * host account chosen by an int, all accounts or one account's detail, and saves one or many
 * AccountItem objects. The view receives each result through a matching show method, and gets a
 * bare confirmation after saving.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface AccountContact {

    interface Presenter extends BasePresenter {

        /**
         * forceUpdate and showLoading are separate flags, so a caller can refresh the detail
         * without showing progress.
         */
        void loadUserDetail(@NonNull String userId, boolean forceUpdate, boolean showLoading);

        void loadHostAccount(int host);

        void loadAllAccounts();

        void loadAccountDetail(@NonNull String userId);

        void saveAccount(@NonNull AccountItem accountItem);

        void saveAllAccount(@NonNull List<AccountItem> accountItems);
    }

    interface View extends BaseView<Presenter> {

        void showUserDetail(@NonNull UserDetail userDetail);

        void showHostAccount(@NonNull AccountItem accountItem);

        void showAllAccounts(@NonNull List<AccountItem> allAccounts);

        void showAccountDetail(@NonNull UserDetail userDetail);

        void savedAccounts();

        boolean isActive();

        void showUserDetailNext();

        void showHostAccountNext();

        void showAllAccountsNext();

        void showAccountDetailNext();
    }
}

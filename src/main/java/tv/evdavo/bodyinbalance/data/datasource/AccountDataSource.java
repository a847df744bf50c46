/*
 * Defines an asynchronous contract for account data in which every operation reports through a
 * callback instead of a return value. Each callback has a success method that carries the data and
 * a separate failure method. The contract covers loading account lists and single accounts, saving
 * accounts, and loading or saving a UserDetail by user id.
 */
package tv.evdavo.bodyinbalance.data.datasource;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public interface AccountDataSource {

    /**
     * Shared by getAccountList and getAccountHostResult; onDataNotAvailable is the failure path
     * and carries no data.
     */
    interface LoadAccountCallback {

        void onAccountsLoaded(@NonNull List<AccountItem> accounts);

        void onAccountLoaded(@NonNull AccountItem account);

        void onDataNotAvailable();
    }

    interface SaveAccountCallback {

        void onSaved();

        void onSaveNotAvailable();
    }

    interface LoadUserDetailCallback {

        void onContentLoaded(@NonNull UserDetail userDetail);

        void onDataNotAvailable();
    }

    interface LoadAccountDetailCallback {

        void onDetailLoaded(@NonNull UserDetail detail);

        void onDataNotAvailable();
    }

    /**
     * Gets accounts from data source
     */
    void getAccountList(@NonNull LoadAccountCallback callback);

    void getAccountHostResult(int host, @NonNull LoadAccountCallback callback);

    void saveAccount(@NonNull AccountItem item, @NonNull SaveAccountCallback callback);

    void saveAllAccounts(@NonNull List<AccountItem> items, @NonNull SaveAccountCallback callback);

    /**
     * The showCache and forceRefresh flags are passed through to the implementation; this contract
     * does not define their effect.
     */
    void getUserDetailResult(@NonNull String userId, boolean showCache, boolean forceRefresh, @NonNull LoadUserDetailCallback callback);

    void saveUserDetail(@NonNull UserDetail userDetail);

    void getAccountDetailResult(@NonNull String userId, @NonNull LoadAccountDetailCallback callback);

}

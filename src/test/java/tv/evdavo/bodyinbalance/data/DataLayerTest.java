/*
 * Exercises the data layer without any screen: the Room-backed account store, the photo and
 * user-tab repositories that each pair a remote and a local source, and the remote sources for
 * video detail, likes and login. Every call answers through a callback. Each test therefore
 * records answers into a list or a one-element array and waits with waitFor until the expected
 * count appears before asserting. The account test runs against whatever rows the database already
 * holds. The cookie test relies on a login made through one remote source changing what a
 * separately built remote source sends afterwards.
 */
package tv.evdavo.bodyinbalance.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tv.evdavo.bodyinbalance.ServerSupport;
import tv.evdavo.bodyinbalance.data.bean.AccountItem;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.AccountDataSource;
import tv.evdavo.bodyinbalance.data.datasource.CollectionDataSource;
import tv.evdavo.bodyinbalance.data.datasource.HomeContentDataSource;
import tv.evdavo.bodyinbalance.data.datasource.PhotoContentDataSource;
import tv.evdavo.bodyinbalance.data.datasource.UmsDataSource;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.data.local.AccountLocalDataSource;
import tv.evdavo.bodyinbalance.data.local.PhotoContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.local.UserTabContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.CollectionRemoteDataSource;
import tv.evdavo.bodyinbalance.data.remote.HomeContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.remote.PhotoContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.data.remote.UserTabContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.PhotoContentRepository;
import tv.evdavo.bodyinbalance.data.repository.UserTabContentRepository;

/** The data sources the app joins: Room through DatabaseCreator, the remote APIs, and the session cookie. */
public class DataLayerTest extends ServerSupport {
    /**
     * The Robolectric application, shared by every local source and by the remote sources that
     * take a context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accountsSavedInRoomAreReadBackAndReplacedByUserId() {
        // Answers land here in arrival order: index 0 is the first list, 1 the host lookup, 2 the
        // second list. The waits below key on the size.
        final List<Object> read = new ArrayList<>();
        AccountDataSource.LoadAccountCallback callback = new AccountDataSource.LoadAccountCallback() {
            public void onAccountsLoaded(@NonNull List<AccountItem> list) {
                read.add(list);
            }

            public void onAccountLoaded(@NonNull AccountItem account) {
                read.add(account);
            }

            public void onDataNotAvailable() {
                read.add("none");
            }
        };
        // As the login does: every stored account (the database outlives a test) is saved again
        // with the new host; a second login replaces the rows of the same user ids.
        AccountLocalDataSource accounts = AccountLocalDataSource.newInstance(context);
        accounts.getAccountList(callback);
        waitFor(() -> read.size() == 1);
        // If the store answered "none" instead of a list, this cast throws and fails the test.
        @SuppressWarnings("unchecked")
        List<AccountItem> stored = (List<AccountItem>) read.get(0);
        // Existing rows move to host 0, so after both saves data-test-3 is the only account left
        // on host 1.
        for (AccountItem item : stored) {
            item.setHost(0);
        }
        stored.add(new AccountItem("data-test-7", 1));
        save(accounts, stored);
        // data-test-7 comes back with host 0 and replaces the row saved just above, while
        // data-test-3 is new. So the host-1 lookup below must return data-test-3.
        save(accounts, Arrays.asList(new AccountItem("data-test-7", 0), new AccountItem("data-test-3", 1)));

        accounts.getAccountHostResult(1, callback);
        waitFor(() -> read.size() == 2);
        assertEquals("data-test-3", ((AccountItem) read.get(1)).getUserId());
        accounts.getAccountList(callback);
        waitFor(() -> read.size() == 3);
        // Only data-test-3 adds a row. With two rows already stored, stored holds three after the
        // add, and the final list must hold four.
        assertEquals(stored.size() + 1, ((List<?>) read.get(2)).size());
    }

    /**
     * Saves items and fails the test unless the save callback, not the failure one, answers. The
     * one-element array lets the anonymous callback leave a result the lambda can read.
     */
    private static void save(AccountLocalDataSource accounts, List<AccountItem> items) {
        final String[] saved = new String[1];
        accounts.saveAllAccounts(items, new AccountDataSource.SaveAccountCallback() {
            public void onSaved() {
                saved[0] = "saved";
            }

            public void onSaveNotAvailable() {
                saved[0] = "failed";
            }
        });
        waitFor(() -> saved[0] != null);
        assertEquals("saved", saved[0]);
    }

    /**
     * The first call passes true for both flags and the second false for both. The assertion
     * demands that both answers, a list size or "none", are equal.
     */
    @Test
    public void anUnforcedLoadAfterTheFirstIsAnsweredFromTheCache() {
        final List<Object> photos = new ArrayList<>();
        PhotoContentDataSource.LoadPhotoContentCallback photoList = new PhotoContentDataSource.LoadPhotoContentCallback() {
            public void onContentLoaded(@NonNull List<PhotoItem> items) {
                photos.add(items.size());
            }

            public void onDataNotAvailable() {
                photos.add("none");
            }
        };
        PhotoContentRepository all = PhotoContentRepository.newInstance(PhotoContentRemoteDataSource.newInstance(),
                PhotoContentLocalDataSource.newInstance(context));
        all.getPhotoContentList(true, true, photoList);
        waitFor(() -> photos.size() == 1);
        all.getPhotoContentList(false, false, photoList);
        waitFor(() -> photos.size() == 2);
        assertEquals(photos.get(0), photos.get(1));

        // A user's page: photos, videos and recommended videos, each asked for twice without forcing.
        final List<Object> tabs = new ArrayList<>();
        UserTabContentRepository user = UserTabContentRepository.newInstance(UserTabContentRemoteDataSource.newInstance(),
                UserTabContentLocalDataSource.newInstance(context));
        // Each round asks all three tabs of user "1" with no flag set, so the second round repeats
        // the first.
        for (int i = 0; i < 2; i++) {
            user.getUserPhotoContentList("1", false, false, new UserTabContentDataSource.LoadPhotoContentCallback() {
                public void onContentLoaded(@NonNull List<PhotoItem> items) {
                    tabs.add("photos " + items.size());
                }

                public void onDataNotAvailable() {
                    tabs.add("no photos");
                }
            });
            user.getUserVideoContentList("1", false, false, new UserTabContentDataSource.LoadVideoContentCallback() {
                public void onContentLoaded(@NonNull List<StreamItem> items) {
                    tabs.add("videos " + items.size());
                }

                public void onDataNotAvailable() {
                    tabs.add("no videos");
                }
            });
            user.getUserRecommendVideoContentList("1", false, false, new UserTabContentDataSource.LoadUserRecommendVideosCallback() {
                public void onContentLoaded(@NonNull List<StreamItem> items) {
                    tabs.add("recommended " + items.size());
                }

                public void onDataNotAvailable() {
                    tabs.add("no recommended");
                }
            });
            // A copy of the running total, because the lambda cannot capture the changing i: 3
            // after the first round, 6 after the second.
            final int answers = 3 * (i + 1);
            waitFor(() -> tabs.size() == answers);
        }
        // Compared as sets because the three callbacks of one round may arrive in any order. The
        // second round must give the same tab answers as the first.
        assertEquals(new HashSet<>(tabs.subList(0, 3)), new HashSet<>(tabs.subList(3, 6)));
    }

    @Test
    public void videoDetailGoesToTheCallbackOfItsCode() {
        CollectionRemoteDataSource collections = CollectionRemoteDataSource.newInstance(context);
        // Video 101 must reach onVideoDetailLoaded, carrying its own id in the first data item.
        assertEquals("loaded 101", videoDetail(collections, "101"));
        // A members' video without a session comes back as code 518 with the server's message.
        assertEquals("prompt Please login to watch this video", videoDetail(collections, "127"));
    }

    /**
     * Returns which callback answered, tagged "loaded", "prompt" or "none", so one string
     * comparison checks both the routing and the payload.
     */
    private static String videoDetail(CollectionRemoteDataSource collections, String id) {
        final String[] result = new String[1];
        collections.getVideoDetail(id, new CollectionDataSource.LoadVideoDetailCallback() {
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response) {
                // Reads the first data item, so a loaded response with an empty list would throw
                // here.
                result[0] = "loaded " + response.getData().get(0).getVideoItem().getVideoId();
            }

            public void onPromptErrorMsg(@NonNull CommonResponse<VideosItem> response) {
                result[0] = "prompt " + response.getMsg();
            }

            public void onDataNotAvailable() {
                result[0] = "none";
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /**
     * The same home source is used before and after a login made through a separate UMS source.
     * The like turns from 518 into 204 only if the session from that login reaches the home
     * source's next call.
     */
    @Test
    public void theLoginCookieIsSentOnTheNextCall() {
        HomeContentRemoteDataSource home = HomeContentRemoteDataSource.newInstance(context);
        AccountResponse<RatingDetail> before = like(home);
        assertEquals("518", before.getCode());
        assertTrue(before.getMsg().contains("login"));

        // Holds either the response or the failure message. A failed login leaves a String, and
        // the cast below then fails the test.
        final Object[] login = new Object[1];
        UmsRemoteDataSource.newInstance(context).getLoginResult("alice", "secret123",
                new UmsDataSource.LoadLoginCallback() {
                    public void onLoginResponse(@NonNull AccountResponse<LoginResponse> response) {
                        login[0] = response;
                    }

                    public void onLoginFailed(String message) {
                        login[0] = message;
                    }
                });
        waitFor(() -> login[0] != null);
        assertEquals("success", ((AccountResponse<?>) login[0]).getMsg());

        assertEquals("204", like(home).getCode());
    }

    /**
     * Sends one like for video 101 and returns the first response. The not-available callback
     * throws, so a missing answer counts as a failure.
     */
    private static AccountResponse<RatingDetail> like(HomeContentRemoteDataSource home) {
        final List<AccountResponse<RatingDetail>> result = new ArrayList<>();
        home.likeVideo("video", "101", "10", new HomeContentDataSource.LikeVideoCallback() {
            public void onVideoLiked(@NonNull AccountResponse<RatingDetail> response) {
                result.add(response);
            }

            public void onVideoLikeNotAvailable() {
                throw new AssertionError("no answer");
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }
}

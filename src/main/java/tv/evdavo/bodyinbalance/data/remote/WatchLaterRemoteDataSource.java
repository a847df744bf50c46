/*
 * Acts as the network watch-later source but makes no request. The lookups and writes have empty
 * bodies, and getStreamDetail answers immediately with an empty list. The constructor still builds
 * a Gson-backed Retrofit instance and keeps a VideoService proxy from it.
 */
package tv.evdavo.bodyinbalance.data.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.datasource.WatchLaterDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class WatchLaterRemoteDataSource implements WatchLaterDataSource {
	@Nullable
	private static WatchLaterRemoteDataSource INSTANCE = null;

	private static String LOG_TAG = "WatchLaterRemoteDataSource";

	private RetrofitService.VideoService detailService;

	private WatchLaterRemoteDataSource() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://detail-host.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		detailService = retrofit.create(RetrofitService.VideoService.class);
	}

	public static WatchLaterRemoteDataSource newInstance() {
		if (INSTANCE == null) {
			return new WatchLaterRemoteDataSource();
		} else {
			return INSTANCE;
		}
	}

	@Override
	public void getWatchLaterItem(@NonNull String streamId, @NonNull LoadWatchLaterCallback callback) {
		// no action needed
	}

	@Override
	public void getStreamDetail(@NonNull String streamId, @NonNull LoadStreamDetailCallback callback) {
		// The callback runs synchronously, on the caller's thread and before this method returns,
		// and it always gets an empty list.
		L.i(LOG_TAG + " getStreamDetail.streamId: " + streamId);
		// No endpoint returns a StreamDetail: MainActivity loads the video by its id when it plays it.
		callback.onStreamDetailLoaded(new ArrayList<StreamDetail>());
	}

	@Override
	public void getUserDetailResult(@NonNull String userId, @NonNull LoadUserDetailCallback callback) {
		// no action needed
	}

	@Override
	public void removeFromWatchLater(@NonNull StreamItem streamItem, @NonNull RemoveFromWatchLaterCallback callback) {
		// no action needed
	}

	@Override
	public void saveAll(@NonNull StreamDetail streamDetail) {
		// no action needed
	}
}

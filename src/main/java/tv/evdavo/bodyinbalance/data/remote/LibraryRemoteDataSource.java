/*
 * Prepares one Retrofit VideoService proxy against its own base URL with a Gson converter; the
 * history and save operations have empty bodies.
 */
package tv.evdavo.bodyinbalance.data.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.evdavo.bodyinbalance.data.RetrofitService;
import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.datasource.LibraryDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class LibraryRemoteDataSource implements LibraryDataSource {
	@Nullable
	private static LibraryRemoteDataSource INSTANCE = null;

	private static String LOG_TAG = "LibraryRemoteDataSource";

	private RetrofitService.VideoService detailService;

	/**
	 * No client is given to the builder, so Retrofit creates its own default OkHttp client instead
	 * of one from OkHttpFactory, and no Context is needed.
	 */
	private LibraryRemoteDataSource() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://detail-host.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		detailService = retrofit.create(RetrofitService.VideoService.class);
	}

	/**
	 * Returns INSTANCE when it is non-null; otherwise it builds a new source, which also builds a
	 * new Retrofit instance.
	 */
	public static LibraryRemoteDataSource newInstance() {
		if (INSTANCE == null) {
			return new LibraryRemoteDataSource();
		} else {
			return INSTANCE;
		}
	}

	/**
	 * History reads, history removal and saveAll are empty here and never invoke their callbacks.
	 */
	@Override
	public void getAllHistory(@NonNull LoadHistoryCallback callback) {
		// no action needed
	}

	@Override
	public void getRecentHistory(int count, @NonNull LoadHistoryCallback callback) {
		// no action needed
	}

	@Override
	public void removeFromHistory(@NonNull HistoryItem historyItem, @NonNull RemoveFromHistoryCallback historyCallback) {
		// no action needed
	}

	@Override
	public void getStreamDetail(@NonNull String streamId, @NonNull LoadStreamDetailCallback callback) {
		L.i(LOG_TAG + " getStreamDetail.streamId: " + streamId);
	}

	@Override
	public void saveAll(@NonNull StreamDetail streamDetails) {
		// no action needed
	}
}

/*
 * Binds a homepage row for one VideoDataItem: the header shows its name, and the inner horizontal
 * list shows exactly one SubVideoCluster per entry in its videos. An entry that carries a
 * collection is repackaged into a new SubCollectionItem holding its videos, its sub-collections
 * and the collection itself. An entry that carries a video item is wrapped as it is, and an entry
 * with neither still adds an empty cluster. See-more builds a Collection from the entry's
 * collection id and name at tap time, and a tap does nothing when that id is empty.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.SubVideoItemAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;

public class HomepageCollectionItemHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private LinearLayout mCollectionLayout;
    private TextView mCollectionName;
    private RecyclerView mContainer;

    private SubVideoItemAdapter mSubVideoItemAdapter;

    /**
     * Private, so only newInstance creates it; the constructor creates the single
     * SubVideoItemAdapter that every bind refills.
     */
    private HomepageCollectionItemHolder(View view) {
        super(view);

        mContext = view.getContext();
        mCollectionLayout = (LinearLayout) view.findViewById(R.id.item_homepage_type_layout);
        mCollectionName = (TextView) view.findViewById(R.id.item_type_name);

        mContainer = (RecyclerView) view.findViewById(R.id.item_homepage_content_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContainer.setLayoutManager(linearLayoutManager);
        mContainer.setItemAnimator(new DefaultItemAnimator());
        mSubVideoItemAdapter = new SubVideoItemAdapter();
        mContainer.setAdapter(mSubVideoItemAdapter);
    }

    public static HomepageCollectionItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homepage_content, parent, false);
        return new HomepageCollectionItemHolder(view);
    }

    /**
     * position must index into videoDataItems, or get throws. A null list or a null entry leaves
     * the previous bind's header and clusters in place.
     */
    public void onBindHolder(List<VideoDataItem> videoDataItems, int position, final
    OnClickSeeMoreListener onClickSeeMoreListener, OnItemClickListener<SubVideoCluster>
                                     onItemClickListener) {
        if (videoDataItems != null) {
            final VideoDataItem videoDataItem = videoDataItems.get(position);
            if (videoDataItem != null) {
                mCollectionName.setText(videoDataItem.getName());
                mCollectionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty treats null and "" alike, so an entry without an id
                        // gets a header that has a listener but ignores taps.
                        if (onClickSeeMoreListener != null &&
                                !TextUtils.isEmpty(videoDataItem.getCollectionId())) {
                            // The Collection is built fresh on each tap from the entry's current
                            // id and name instead of being stored on the holder.
                            Collection collection = new Collection();
                            collection.setCollectionId(videoDataItem.getCollectionId());
                            collection.setCollectionName(videoDataItem.getName());
                            onClickSeeMoreListener.onClickSeeMore(v, collection);
                        }
                    }
                });

                List<VideosItem> videosItems = videoDataItem.getVideos();
                // A new list on every bind, handed to the adapter below even when it ends up
                // empty.
                List<SubVideoCluster> subVideoClusters = new ArrayList<>();

                if (videosItems != null && videosItems.size() > 0) {
                    // Every element must be non-null, because getCollection is called on each one.
                    for (VideosItem videosItem : videosItems) {
                        SubVideoCluster subVideoCluster = new SubVideoCluster();
                        // The collection is checked first, so an entry that has both a collection
                        // and a video item becomes a sub-collection cluster only.
                        if (videosItem.getCollection() != null) {
                            SubCollectionItem subCollectionItem = new SubCollectionItem();
                            subCollectionItem.setVideosItems(videosItem.getVideos());
                            subCollectionItem.setSubCollectionItems(videosItem
                                    .getSubCollectionItems());
                            subCollectionItem.setCollection(videosItem.getCollection());
                            subVideoCluster.setSubCollectionItem(subCollectionItem);
                        } else if (videosItem.getVideoItem() != null) {
                            subVideoCluster.setVideosItem(videosItem);
                        }
                        // Added whether or not a branch matched. For example, three entries (one
                        // with a collection, one with a video item, one with neither) give three
                        // clusters, the last of them empty.
                        subVideoClusters.add(subVideoCluster);
                    }
                }

                // Both calls always run after a non-null entry, so the listener and the cluster
                // list are both replaced on a recycled row.
                mSubVideoItemAdapter.setOnItemClickListener(onItemClickListener);
                mSubVideoItemAdapter.setVideosItems(subVideoClusters);
            }
        }
    }
}

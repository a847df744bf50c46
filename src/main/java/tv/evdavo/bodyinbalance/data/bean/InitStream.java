/*
 * Builds a fixed pair of live channels entirely in code, with no network or database access. The
 * constructor fills two StreamItem entries and two StreamDetail entries with hardcoded titles,
 * descriptions, view counts and owners. Each channel's item and detail share one Owner instance.
 * The list getters wrap those same objects in a new list on each call, and the single getters
 * return them directly, so a change a caller makes to a returned object is seen by every later
 * caller.
 */
package tv.evdavo.bodyinbalance.data.bean;

import fj.com.walesi.swiftcmsapp.R;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.API;

public class InitStream {

    /**
     * Both list fields are overwritten by each call to the matching getter and are not read
     * anywhere else in this class.
     */
    private List<StreamItem> liveChannels;
    private List<StreamDetail> liveDetails;

    private StreamItem liveChannel1, liveChannel2;
    private StreamDetail liveChannelDetail1, liveChannelDetail2;

    public InitStream() {
        liveChannel1 = new StreamItem();
        liveChannel1.setTitle("Official fanpage UseeTV, Mobile Primetime. Cara baru menikmati hiburan digital (Live TV, TV on Demand, Music, Movie)");
        liveChannel1.setDescription("UseeTV adalah layanan portal hiburan, informasi dan lifestyle, berupa berbagai macam konten streaming digital maupun aplikasi, seperti video film, video klip musik, karaoke, Live TV, dan TV on Demand yang dapat diakses melalui berbagai media seperti Laptop, Smartphone (HP), tablet dan televisi.\nSaat ini sudah tersedia aplikasi mobile untuk gadget berbasis iOS (Apple), Android, Windows Phone, & Blackberry.");
        // Views and duration are text values, and both channels use a duration of "0".
        liveChannel1.setViews("3100");
        liveChannel1.setDuration("0");
        // Only the list items get a stream type; the detail objects below never set one.
        liveChannel1.setType(API.STREAM_TYPE.STREAM_HOME);
        // The same Owner object is later given to liveChannelDetail1, so both point at one
        // instance.
        Owner owner1 = new Owner();
        owner1.setUserName("UseeTV");
        owner1.setSubscribers("3000");
        liveChannel1.setOwner(owner1);

        liveChannel2 = new StreamItem();
        liveChannel2.setTitle("Rajawali Televisi (RTV) adalah stasiun televisi swasta terestrial nasional asal Jakarta, Indonesia yang dimilik perusahaan oleh Rajawali Corpora.");
        liveChannel2.setDescription("Rajawali Televisi (RTV) adalah stasiun televisi swasta terestrial nasional asal Jakarta, Indonesia yang dimilik perusahaan oleh Rajawali Corpora.");
        liveChannel2.setViews("3200");
        liveChannel2.setDuration("0");
        liveChannel2.setType(API.STREAM_TYPE.STREAM_HOME);
        Owner owner2 = new Owner();
        owner2.setUserName("RTV");
        owner2.setSubscribers("1500");
        liveChannel2.setOwner(owner2);

        liveChannelDetail1 = new StreamDetail();
        liveChannelDetail1.setTitle("Official fanpage UseeTV, Mobile Primetime. Cara baru menikmati hiburan digital (Live TV, TV on Demand, Music, Movie)");
        liveChannelDetail1.setViews("3100");
        liveChannelDetail1.setDuration("0");
        // The cover holds the resource id of a mipmap in string form rather than an image address.
        liveChannelDetail1.setVideoCover(String.valueOf(R.mipmap.ic_live_channel_1_cover));
        // The SD and HD paths point to the same page for this channel.
        liveChannelDetail1.setFullSdPath("http://media.example/apps/livechannel/channel1.html");
        liveChannelDetail1.setFullHdPath("http://media.example/apps/livechannel/channel1.html");
        liveChannelDetail1.setDescription("UseeTV adalah layanan portal hiburan, informasi dan lifestyle, berupa berbagai macam konten streaming digital maupun aplikasi, seperti video film, video klip musik, karaoke, Live TV, dan TV on Demand yang dapat diakses melalui berbagai media seperti Laptop, Smartphone (HP), tablet dan televisi.\nSaat ini sudah tersedia aplikasi mobile untuk gadget berbasis iOS (Apple), Android, Windows Phone, & Blackberry.");
        liveChannelDetail1.setOwner(owner1);

        liveChannelDetail2 = new StreamDetail();
        liveChannelDetail2.setTitle("Rajawali Televisi (RTV) adalah stasiun televisi swasta terestrial nasional asal Jakarta, Indonesia yang dimilik perusahaan oleh Rajawali Corpora.");
        liveChannelDetail2.setViews("3200");
        liveChannelDetail2.setDuration("0");
        liveChannelDetail2.setVideoCover(String.valueOf(R.mipmap.ic_live_channel_2_cover));
        liveChannelDetail2.setFullSdPath("http://media.example/apps/livechannel/channel2.html");
        liveChannelDetail2.setFullHdPath("http://media.example/apps/livechannel/channel2.html");
        liveChannelDetail2.setDescription("Rajawali Televisi (RTV) adalah stasiun televisi swasta terestrial nasional asal Jakarta, Indonesia yang dimilik perusahaan oleh Rajawali Corpora.");
        liveChannelDetail2.setOwner(owner2);
    }

    public List<StreamItem> getLiveChannels() {
        // Each call makes a new list, so adding to or removing from a returned list leaves the
        // others untouched. The elements themselves are still shared.
        liveChannels = new ArrayList<>();
        liveChannels.add(liveChannel1);
        liveChannels.add(liveChannel2);
        return liveChannels;
    }

    /**
     * Same pattern as getLiveChannels, with the channels in the same order.
     */
    public List<StreamDetail> getLiveDetails() {
        liveDetails = new ArrayList<>();
        liveDetails.add(liveChannelDetail1);
        liveDetails.add(liveChannelDetail2);
        return liveDetails;
    }

    /**
     * Returns the stored instance itself, not a copy.
     */
    public StreamItem getLiveChannel1() {
        return liveChannel1;
    }

    public StreamItem getLiveChannel2() {
        return liveChannel2;
    }

    public StreamDetail getLiveChannelDetail1() {
        return liveChannelDetail1;
    }

    public StreamDetail getLiveChannelDetail2() {
        return liveChannelDetail2;
    }

}

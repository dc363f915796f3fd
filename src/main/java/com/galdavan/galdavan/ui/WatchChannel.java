/*
 * Plays one stream chosen by the integer "Id" argument. On view creation it hides the action bar,
 * starts loading an interstitial ad and subscribes to the "Channels" node of the realtime
 * database. On each data change it scans the records for the matching Id and, if one with a URL is
 * found, points the video view at it and starts playback once it is prepared. The subscription
 * lasts from onCreateView until onDestroyView, so the listener kept in a field is the one detached
 * there.
 */
package com.galdavan.galdavan.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galdavan.galdavan.Channel;
import com.galdavan.galdavan.R;

public class WatchChannel extends Fragment {
    View root;
    VideoView watch;
    Channel channel;
    Integer channelId;
    private Context context;
    DatabaseReference myRef;
    ValueEventListener listener;
    FirebaseDatabase database;
    InterstitialAd mInterstitialAd;
    Boolean isShowedAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before this runs; a missing "Id" key gives 0, which finds a record
        // only if one has Id 0.
        channelId = getArguments().getInt("Id");
        root = inflater.inflate(R.layout.fragment_watch, container, false);
        channel = new Channel();

        watch = root.findViewById(R.id.wvLink);
        context = getActivity();
        // The flag resets with each new view, so each visit to this screen shows at most one
        // interstitial.
        isShowedAd = false;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                // Show the interstitial only once per screen
                if (!isShowedAd) {
                    isShowedAd = true;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Reloading fires onAdLoaded again, but isShowedAd is already true, so the new ad
                // stays loaded and is not shown.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        database = FirebaseDatabase.getInstance();

        // The whole node is read on each change, not just the wanted record, and the search is
        // done locally.
        myRef = database.getReference().child("Channels");

        getChannels();

        return root;
    }

    private void getChannels(){

        // This listener fires on every change under "Channels", so the player is set up again
        // whenever the data changes, until onDestroyView removes it.
        listener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The first record with a matching Id wins; if none matches, channel stays the
                // empty Channel made in onCreateView and nothing plays.
                for (DataSnapshot ds : dataSnapshot.getChildren()){
                    Channel chan = ds.getValue(Channel.class);
                    if (chan.Id == channelId){
                        channel = chan;
                        break;
                    }
                }
                // channel keeps its last match between callbacks, so a later change that no longer
                // holds the record still reopens the earlier URL.
                if (channel.Url == null) {
                    return;
                }

                // Each callback replaces the controller and URI, so any database change reopens
                // the stream from the start.
                watch.setMediaController(new MediaController(context));
                watch.setVideoURI(Uri.parse(channel.Url));
                watch.requestFocus();
                // Playback begins only once the player reports the stream is ready, so no start
                // call follows the URI change.
                watch.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The read failure text is shown, and no player setup happens on this path.
                Toast.makeText(context, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same listener object that addValueEventListener returned must be passed here, or
        // callbacks keep reaching the destroyed view.
        myRef.removeEventListener(listener);
    }
}

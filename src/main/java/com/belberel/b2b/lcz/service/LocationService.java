/*
 * Each start makes at most one location attempt. It checks permissions and the location manager,
 * then uses the newest cached fix, or else asks one provider for a single update and arms a
 * timeout. The listener, the timeout and the geocoder result all come back through mHandler on the
 * main looper. So mLocating and the stored preferences are changed on the main thread, and every
 * path ends in finishLocating there.
 */
package com.belberel.b2b.lcz.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Locates the device once: the last known position, or else a single update from the network or
 * GPS provider. The coordinates, and the province and city the platform geocoder gives for them,
 * go into the "baidu" preferences that StoreQueryActivity, AppointRongziActivity and BaseHelper
 * read. Whatever the outcome, an UpdateLocationEvent is posted on the main thread and the service
 * stops itself.
 */
public class LocationService extends Service {

    /**
     * Preferences file the location is written to; the readers use this same name.
     */
    private static final String PREFS = "baidu";
    /**
     * How long a single update is waited for before giving up.
     */
    private static final long TIMEOUT = 15 * 1000L;

    /**
     * Handler on the main looper. It runs the timeout and brings the geocoder result back from the
     * worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationManager mLocationManager;
    /**
     * True from the start of a location attempt until its event has been posted, so a second
     * start (StoreQueryActivity starts it on every resume) does not run a second attempt.
     */
    private boolean mLocating;

    /**
     * Registered on the main looper in locate, so its callbacks run on the main thread. A fix
     * first cancels the pending timeout, so the fix and the timeout cannot both end the attempt.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mHandler.removeCallbacks(mTimeout);
            onLocated(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Runs TIMEOUT ms after a single update was requested and none came. It unregisters the
     * listener and ends the attempt without storing anything, so the earlier stored values stay.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            removeUpdates();
            finishLocating();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start that arrives while an attempt runs does nothing more. The running attempt's
        // event covers it too.
        if (!mLocating) {
            mLocating = true;
            locate();
        }
        // START_NOT_STICKY: if the process is killed, the platform does not restart the service to
        // try again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The timeout and the listener are removed here so they cannot act on a destroyed service
        // when it is stopped from outside during an attempt.
        mHandler.removeCallbacks(mTimeout);
        removeUpdates();
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    private void locate() {
        // Without a location permission nothing can be read; the event still tells the waiting
        // screen that the attempt is over.
        if (!BaseHelper.havePermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !BaseHelper.havePermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            finishLocating();
            return;
        }
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (mLocationManager == null) {
            finishLocating();
            return;
        }
        // A cached fix, however old, is used at once, and no fresh update is requested.
        Location last = lastKnownLocation();
        if (last != null) {
            onLocated(last);
            return;
        }
        String provider = null;
        // The network provider comes first. GPS is chosen only when network is off and the fine
        // permission is held.
        if (isEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (isEnabled(LocationManager.GPS_PROVIDER)
                && BaseHelper.havePermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            finishLocating();
            return;
        }
        try {
            mLocationManager.requestSingleUpdate(provider, mListener, Looper.getMainLooper());
            // The timeout is armed only after the request succeeds, so a request that throws
            // leaves no timeout pending.
            mHandler.postDelayed(mTimeout, TIMEOUT);
        } catch (RuntimeException e) {
            // A provider that vanished or a permission revoked meanwhile ends the attempt.
            finishLocating();
        }
    }

    /**
     * The newest of the providers' last known positions, or null when none has one.
     */
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        Location best = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location;
            try {
                location = mLocationManager.getLastKnownLocation(provider);
            } catch (RuntimeException e) {
                // GPS and passive need the fine permission; with the coarse one only they throw.
                continue;
            }
            // The newest fix by getTime wins. For example, a network fix stamped 2000 beats a GPS
            // fix stamped 1000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * A provider whose query throws counts as disabled.
     */
    private boolean isEnabled(String provider) {
        try {
            return mLocationManager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void removeUpdates() {
        if (mLocationManager != null) {
            try {
                mLocationManager.removeUpdates(mListener);
            } catch (RuntimeException e) {
                // Nothing was registered or the permission is gone: nothing to remove.
            }
        }
    }

    /**
     * Stores the coordinates at once, then looks the place up off the main thread, since the
     * geocoder may go to the network.
     */
    private void onLocated(final Location location) {
        // The coordinates are copied into final locals for the worker thread and stored before
        // geocoding, so they are kept even when the lookup finds nothing.
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        SharedPrefsUtil.putValue(PREFS, "latitude", String.valueOf(latitude));
        SharedPrefsUtil.putValue(PREFS, "longitude", String.valueOf(longitude));
        // One plain thread per attempt. Its result is posted back through mHandler, so saveAddress
        // and finishLocating run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Address address = geocode(latitude, longitude);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        saveAddress(address);
                        finishLocating();
                    }
                });
            }
        }).start();
    }

    /**
     * The address at the position, in Chinese like the server's area names, or null where the
     * platform has no geocoder or it finds nothing.
     */
    private Address geocode(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for at most one address.
            List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            // No network or no geocoding backend: the names stay empty.
        }
        return null;
    }

    /**
     * Writes province and city, empty when unknown. A city-level municipality may come with no
     * locality, so the sub-admin area stands in for it. The platform geocoder gives no city code,
     * so cityCode is written empty.
     */
    private void saveAddress(Address address) {
        String province = "";
        String city = "";
        if (address != null) {
            // A missing admin area is stored as an empty string, never as null.
            province = address.getAdminArea() == null ? "" : address.getAdminArea();
            if (address.getLocality() != null) {
                city = address.getLocality();
            } else if (address.getSubAdminArea() != null) {
                city = address.getSubAdminArea();
            }
        }
        SharedPrefsUtil.putValue(PREFS, "province", province);
        SharedPrefsUtil.putValue(PREFS, "city", city);
        // Cleared on every save, so no earlier city code is left beside the names just written.
        SharedPrefsUtil.putValue(PREFS, "cityCode", "");
    }

    /**
     * Posts the event on the main thread (subscribers such as StoreQueryActivity update their
     * views in it) and stops the service.
     */
    private void finishLocating() {
        // Cleared first, so the next start command after this one begins a new attempt.
        mLocating = false;
        EventBus.getDefault().post(new UpdateLocationEvent());
        // stopSelf() with no id stops the service even if more starts came during the attempt.
        // mLocating had already skipped those starts.
        stopSelf();
    }

    /**
     * Posted once a location attempt is over, found or not; the subscribers read the stored values
     * again.
     */
    public static class UpdateLocationEvent {
    }
}

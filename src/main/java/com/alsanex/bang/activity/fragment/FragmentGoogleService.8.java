package com.alsanex.bang.activity.fragment;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.ContactService;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Map fragment showing housekeeping and repair providers as markers on a Google map.
 * The marker threads load each provider's icon, add its marker and then notify the handler.
 */
public class FragmentGoogleService extends BaseFragment implements
        GoogleMap.OnCameraChangeListener, View.OnClickListener, GoogleMap.InfoWindowAdapter,
        CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {

    private static String TOAST_STRING_MESSAGE = "确保网络连接正常,确保能正常返回数据";

    private ContactService cs;

    private GoogleMap mMap;
    private BitmapDescriptor mMarker, mMarker2;

    private ImageView marker;

    private File mapsIcon;
    private String name, name2;

    private Handler mHandler;

    /**
     * Maps each marker added to mMap to the provider bean it was drawn from, so the provider
     * behind a marker can be looked up later.
     */
    HashMap<Marker, Object> hashMap = new HashMap<Marker, Object>();

    /**
     * Draws one marker per entry in Constant.housekeepProviderInMap.
     */
    class addOverlayHousekeepInMapThread extends Thread {
        @Override
        public void run() {
            super.run();

            // Map and hashMap are cleared together so hashMap holds only markers now on the map;
            // whichever thread runs replaces the other's markers.
            mMap.clear();
            hashMap.clear();

            if (Constant.housekeepProviderInMap != null) {
                for (HousekeepProviderInMap hkpInMap : Constant.housekeepProviderInMap) {
                    try {
                        name2 = cs.getImageURI(hkpInMap.getMerchant_img(),
                                mapsIcon);
                        // If getImageURI or fromPath throws, mMarker keeps its last value, so this
                        // provider's marker gets the previous provider's icon, or whatever mMarker
                        // held before the loop.
                        mMarker = BitmapDescriptorFactory
                                .fromPath(Environment
                                        .getExternalStorageDirectory()
                                        + "/Bang/mapsIcon/" + name2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLng latLng = new LatLng(
                            hkpInMap.getMerchant_googlelat(),
                            hkpInMap.getMerchant_googlelon());

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng).icon(mMarker);

                    Marker marker = mMap.addMarker(markerOptions);

                    hashMap.put(marker, hkpInMap);
                }

                // what = 1 is sent whether or not the list exists, so the handler is notified once
                // per run.
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);

                // A null list means no provider data arrived; the message is shown after the
                // handler has been notified.
                Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);
            }
        }
    }

    /**
     * Draws one marker per entry in Constant.getRepairInMapList, with the same icon handling as
     * the housekeeping thread.
     */
    class addOverlayRepairInMapThread extends Thread {
        @Override
        public void run() {
            super.run();

            mMap.clear();
            hashMap.clear();

            if (Constant.getRepairInMapList != null) {
                for (final RepairProviderInMap rpInMap : Constant.getRepairInMapList) {
                    try {
                        name = cs.getImageURI(rpInMap.getMerchant_img(),
                                mapsIcon);
                        // On failure mMarker2 keeps its last value, as mMarker does above.
                        mMarker2 = BitmapDescriptorFactory.fromPath(Environment
                                .getExternalStorageDirectory()
                                + "/Bang/mapsIcon/" + name);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLng latLng = new LatLng(
                            rpInMap.getMerchant_googlelat(),
                            rpInMap.getMerchant_googlelon());

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng).icon(mMarker2);

                    Marker marker = mMap.addMarker(markerOptions);

                    hashMap.put(marker, rpInMap);
                }
                
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
                
            } else {
                // Here the message is shown before the handler is notified, the reverse of the
                // housekeeping thread.
                Utils.toastMessage(getActivity(), TOAST_STRING_MESSAGE);
                
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    }
}

/*
 * Declares the control surface of a map view: moving the camera, registering map event listeners,
 * taking a screenshot, removing cached data, redrawing, and reaching the projection and UI
 * settings. It extends mapcore.MapViewListeners and redeclares many inherited listener setters.
 * Most listener setters, removecache and getUiSettings declare RemoteException.
 */
package com.amap.api.col.location;

import android.os.RemoteException;

import com.amap.api.maps2d.AMap;

public interface MapControl
        extends mapcore.MapViewListeners {
    /**
     * Takes the target position as latitude and longitude, and a CameraCallback for the
     * implementation to use.
     */
    public abstract void animateTo(double latitude, double longitude, CameraCallback callback);

    /**
     * An overriding method cannot declare broader checked exceptions, so the inherited
     * declarations must already allow RemoteException.
     */
    @Override
    public abstract void setOnMarkerClickListener(AMap.OnMarkerClickListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnMarkerDragListener(AMap.OnMarkerDragListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnMapClickListener(AMap.OnMapClickListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnMapLongClickListener(AMap.OnMapLongClickListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnCameraChangeListener(AMap.OnCameraChangeListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnMaploadedListener(AMap.OnMapLoadedListener listener)
            throws RemoteException;

    @Override
    public abstract void setOnMapTouchListener(AMap.OnMapTouchListener listener)
            throws RemoteException;

    /**
     * Declares no checked exception, so implementations cannot throw RemoteException from it.
     */
    @Override
    public abstract void getMapScreenShot(AMap.OnMapScreenShotListener listener);


    @Override
    public abstract void removecache(AMap.OnCacheRemoveListener listener)
            throws RemoteException;


    public abstract void postInvalidate();


    public abstract Projection getProjection();

    public abstract UiSettings getUiSettings()
            throws RemoteException;
}

package com.elrizo.customer.activity;

import android.support.v4.app.FragmentActivity;
import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Activity that keeps the current booking and draws its route, and for share bookings its friends'
 * positions, on the map according to the booking state.
 */
public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener,
        OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener,
        TouchableWrapper.UpdateMapAfterUserInteraction,
        GoogleMap.OnInfoWindowClickListener ,GoogleMap.OnMarkerClickListener{

    /**
     * Must be assigned before animateMapSreen runs; that method dereferences it and its pickup,
     * drop and booking details without null checks.
     */
    BookingResponse booking;

    /**
     * Holds the positions of the shared-ride friends last drawn, index-aligned with the names
     * passed to GetFriendTask in the same call.
     */
    List<LatLng> friendsLatLng = new ArrayList<>();

    // Draws the route (and, for shared bookings, the friends' locations) for the given booking state.
    public void animateMapSreen(int valid) {
        // The state number maps to the route tag string passed to GetRouteTask: 0 gives "1", 1
        // gives "2", 2 and 3 both give "3", 4 gives "4". Any other value, including negatives,
        // draws nothing.
        switch (valid) {
            case 0:
                if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))){
                    // A drop counts as present only if it has a non-empty address and both
                    // coordinates are non-zero. A drop at exactly 0.0 latitude or longitude is
                    // treated as missing, and only the pickup point is passed.
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        // The first argument is 1 when a second LatLng is passed and 2 when the
                        // second LatLng is null. Keep this pairing if a branch is added.
                        GetRouteTask getRoute = new GetRouteTask(1,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_round))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty()&& booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }

                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_outstation))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                break;
            case 1:
                if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_round))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_outstation))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }

                // States 1 to 4 also draw shared-ride friends, but state 0 does not. Only
                // share-type bookings with at least one entry in getSharingWith() reach the friend
                // loop.
                if(booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)){
                    if(booking.getShareBookingDetails()!=null && booking.getShareBookingDetails().getSharingWith()!=null && booking.getShareBookingDetails().getSharingWith().size()>0){
                        // The field gets a new list, so friends from an earlier call are dropped
                        // here. If the booking is not share-type or has no friends, the field
                        // keeps the positions from the last call that rebuilt it.
                        friendsLatLng=new ArrayList<>();
                        List<String> friendsNames=new ArrayList<>();
                        for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {

                            // A friend is drawn only with non-zero coordinates and a non-null
                            // invite status other than "DECLINED" in any case. A null status skips
                            // the friend as well.
                            if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {
                                friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(), booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                // Exactly one label is added for each accepted position, so
                                // friendsNames and friendsLatLng stay index-aligned. The label
                                // falls back to the number when the name is null or empty.
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                else
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                            }

                        }
                        // GetFriendTask starts only if at least one friend passed the filter. With
                        // every friend declined or at 0,0, no friend task runs.
                        if(friendsNames!=null && friendsNames.size()>0)
                        {
                            GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                            getFriendTask.execute();}
                    }
                }
                break;

            case 2:

                // The driver position is used only when driver details exist and both coordinates
                // are non-zero. Otherwise the route falls back to the pickup alone with tag "3".
                if (booking.getDriverDetails() != null && booking.getDriverDetails().getDriverLatitude() != 0.0 && booking.getDriverDetails().getDriverLongitude() != 0.0) {
                    // An empty ETA is sent as an empty value and unit, so "mins" is attached only
                    // when there is ETA text.
                    if (booking.getDriverDetails().getDriverEta() != null && !booking.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {

                        // State 2 always passes false as the last argument, even with an ETA.
                        // State 3 passes true in the ETA case, and that flag is the only
                        // difference between the two states.
                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , booking.getDriverDetails().getDriverEta(), "mins", false);
                        getRoute.execute();

                    }
                    else {
                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , "", "", false);
                        getRoute.execute();

                    }
                }
                else{
                    GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null
                            , "", "", false);
                    getRoute.execute();
                }
                    if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                        if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null && booking.getShareBookingDetails().getSharingWith().size() > 0) {
                            friendsLatLng=new ArrayList<>();
                            List<String> friendsNames=new ArrayList<>();
                            for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {

                                    friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                    if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                        friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                    else
                                        friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                                }

                            }
                            if(friendsNames!=null && friendsNames.size()>0)
                            {
                                GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                                getFriendTask.execute();}
                        }
                    }

                break;
            case 3:

                if (booking.getDriverDetails() != null && booking.getDriverDetails().getDriverLatitude() != 0.0 && booking.getDriverDetails().getDriverLongitude() != 0.0) {
                    if (booking.getDriverDetails().getDriverEta() != null && !booking.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {

                        // Compared with state 2, only this call passes true. The no-ETA and
                        // no-driver calls below still pass false.
                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , booking.getDriverDetails().getDriverEta(), "mins", true);
                        getRoute.execute();

                    }
                    else {
                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , "", "", false);
                        getRoute.execute();

                    }
                }
                else{

                    GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null
                            , "", "", false);
                    getRoute.execute();
                }
                if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                    if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null && booking.getShareBookingDetails().getSharingWith().size() > 0) {
                        friendsLatLng=new ArrayList<>();
                        List<String> friendsNames=new ArrayList<>();
                        for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                            if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {

                                friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                else
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                            }

                        }
                        if(friendsNames!=null && friendsNames.size()>0)
                        {
                            GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                            getFriendTask.execute();}
                    }
                }
                break;
            case 4:

                // Here the drop check comes first and the driver coordinates are not tested for
                // zero, unlike states 2 and 3. The route runs from the driver to the drop.
                if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0) {
                    // Only one-way trips can carry the ETA, the "mins" unit and the true flag.
                    // Round and outstation trips always get an empty ETA and false.
                    if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))) {
                        if (booking.getDriverDetails().getDriverEta() != null && !booking.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {

                            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude())
                                    , booking.getDriverDetails().getDriverEta(), "mins", true);
                            getRoute.execute();
                        } else {
                            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude())
                                    , "", "", false);
                            getRoute.execute();
                        }
                    }
                    else {
                            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude())
                                    , "", "", false);
                            getRoute.execute();
                        }
                }
                else {
                    // Without a usable drop, the single-point route starts at the driver position,
                    // not at the pickup as in the earlier states.
                    Timber.e("Driver LATLONG %s",booking.getDriverDetails().getDriverLatitude()+", "+booking.getDriverDetails().getDriverLongitude());
                    GetRouteTask getRoute = new GetRouteTask(2, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), null);
                    getRoute.execute();
                }
                if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                    if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null && booking.getShareBookingDetails().getSharingWith().size() > 0) {
                        friendsLatLng=new ArrayList<>();
                        List<String> friendsNames=new ArrayList<>();
                        for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                            if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {

                                friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                else
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                            }

                        }
                        if(friendsNames!=null && friendsNames.size()>0)
                        {
                            GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                            getFriendTask.execute();}
                    }
                }
                break;
            default:
                break;
        }

    }


}

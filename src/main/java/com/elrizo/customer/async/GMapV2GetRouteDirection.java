package com.elrizo.customer.async;

/**
 * Route-direction helper that BookingStatesActivity's GetRouteTask holds a field of. The task
 * draws its markers without asking it for a route, so it has no members.
 */
public class GMapV2GetRouteDirection {
}

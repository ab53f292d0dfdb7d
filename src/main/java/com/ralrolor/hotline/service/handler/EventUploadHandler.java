/*
 * Uploads events held in EventStore to the event-store endpoint and deletes from the store the
 * ones the server has dealt with. With no network it schedules a retry through TaskScheduler and
 * returns a failed status. Otherwise it reads every stored event and posts them in batches,
 * walking back from the end of the array. For each batch it stops, deletes the whole batch, or
 * deletes event by event according to the per-event statuses in the response body; events not
 * deleted stay in the store for a later run.
 */
package com.ralrolor.hotline.service.handler;

import android.content.Context;

import com.demach.konotor.client.helper.HttpHelper;
import com.demach.konotor.client.helper.HttpResult;
import com.demach.konotor.common.ErrorReporter;
import com.demach.konotor.common.NetworkUtils;
import com.demach.konotor.db.ScheduledTask;
import com.ralrolor.hotline.common.json.JsonResponse;
import com.ralrolor.hotline.db.EventStore;
import com.ralrolor.hotline.service.message.ServiceRequest;
import com.ralrolor.hotline.service.message.ServiceResponse;
import com.ralrolor.hotline.service.message.StatusResponse;
import com.ralrolor.hotline.service.message.UploadMessage;
import com.ralrolor.hotline.util.ApiUrls;
import com.ralrolor.hotline.util.LogUtils;
import com.ralrolor.hotline.util.TaskScheduler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploadHandler extends BaseHandler {

    /**
     * Queues a ScheduledTask with TaskScheduler so the upload is attempted again later; used only
     * on the no-network path.
     */
    private void scheduleRetry() {
        ScheduledTask t = new ScheduledTask(10);
        TaskScheduler.schedule(getContext(), t);
    }

    public ServiceResponse uploadEvents(UploadMessage message) {
        Context context = getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            scheduleRetry();
            return new StatusResponse(false);
        }
        final EventStore eventTracker = new EventStore(context);
        JSONArray fetchedEvents = eventTracker.getEvents(context);
        // Index of the next event to send; it counts down, so with 12 stored events pass one sends
        // indices 11 to 7, pass two sends 6 to 2 and pass three sends 1 and 0. Beyond 50 events
        // the pass limit leaves the oldest ones for a later call.
        int level = fetchedEvents.length() - 1;

        int pass = 0;

        // At most 10 passes of up to 5 events each, newest first
        while (level >= 0) {
            pass++;
            if (pass > 10) {
                break;
            }
            JSONArray bulked = new JSONArray();
            for (int j = 0; j < 5 && level >= 0; j++, level--) {
                try {
                    // An event that cannot be read is skipped, so the batch can hold fewer entries
                    // than the indices it consumed.
                    bulked.put(fetchedEvents.get(level));
                } catch (JSONException e) {
                    LogUtils.info("HOTLINE", "Failed to fetch event Array");
                    ErrorReporter.report(e);
                }
            }
            HttpHelper httpClient = new HttpHelper(getContext());
            String bulkedStr = bulked.toString();
            LogUtils.info("HOTLINE", "uploading event" + bulkedStr);

            String url = ApiUrls.getEventStoreUrl(context);
            HttpResult resp = httpClient.post(url, bulkedStr);
            int statusCode = resp.getStatusLine().getStatusCode();

            // A 500 ends all remaining passes without deleting anything from this batch.
            if (statusCode == 500) {
                break;
            }

            // Any code other than 530 has its body parsed; 530 goes to the else branch, which
            // deletes the whole batch without reading the body and then stops.
            if (statusCode != 530) {
                String responseBody = HttpHelper.getResponseBody(resp);
                JsonResponse jsonResp = new JsonResponse(responseBody);
                try {
                    if (jsonResp.isValid()) {
                        JSONArray result = jsonResp.getJsonObject().getJSONArray("result");
                        int len = result.length();
                        // Result entry i is matched to batch entry i by position; a JSONException
                        // from any lookup abandons the rest of this batch's results, and the loop
                        // moves on to the next pass.
                        for (int i = 0; i < len; i++) {
                            JSONObject r = result.getJSONObject(i);
                            String status = r.getString("status");
                            boolean isSuccess = false;
                            // 200 means accepted; 422, 415 or a status containing invalidData also
                            // count as handled, so the event is deleted, and any other status
                            // keeps it.
                            if ("200".equals(status)) {
                                isSuccess = true;
                            } else if ("422".equals(status) || "415".equals(status)
                                       || (status != null && status.contains("invalidData"))) {
                                LogUtils.info("HOTLINE", "Event rejected. dropping event without upload");
                                // since the event has been rejected, we dont backup event
                                isSuccess = true;
                            } else {
                                LogUtils.info("HOTLINE", "Failed to accept request. will retry again later");
                            }

                            if (isSuccess) {
                                eventTracker.deleteEvent(bulked.getJSONObject(i));
                            }
                        }

                    } else {
                        // With an invalid response nothing is deleted, and the next batch is still
                        // tried.
                        LogUtils.warn("HOTLINE", "Could not upload event status code " + statusCode + " Resp :" + responseBody);
                    }
                } catch (JSONException json) {
                    ErrorReporter.report(json);
                }
            } else {
                for (int i = 0; i < bulked.length(); i++) {
                    try {
                        eventTracker.deleteEvent(bulked.getJSONObject(i));
                    } catch (JSONException json) {
                        ErrorReporter.report(json);
                    }
                }
                break;
            }
        }

        // Reports success whenever the network check passed, whatever the server answered.
        return new StatusResponse(true);
    }

    @Override
    public ServiceResponse handleRequest(ServiceRequest request) {
        // A request that is not an UploadMessage throws ClassCastException.
        return uploadEvents((UploadMessage) request);
    }
}

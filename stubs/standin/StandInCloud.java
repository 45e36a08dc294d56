// Stand-in for the maker's closed native libraries (geolib, geolib_adapter) and for the camera cloud
// and cameras they talk to. The shadows in this package hand GeoLib's natives to this class: it
// answers a handle or request id at once and the reply later, from one worker thread, through the
// static GeoLib.*_callBack_jni forwarders. Accounts, cameras and settings start from cloud.json
// beside this class and are kept in memory; every answer is computed from that state. Snapshots and
// recording previews are served by a small HTTP server on the loopback address (port from the
// system property standin.http.port, 0 = any free port).
package standin;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import tw.com.quarotor.android.GeoLib;
import tw.com.quarotor.android.bean.MobileNotifyConfig;

public final class StandInCloud {

    private static final String TAG = "StandInCloud";
    private static final String CLOUD = "https://service-hub.example";
    private static final int FPS = 5, REPLY_DELAY_MS = 50, AUDIO_RATE = 8000;
    private static final int GET = 0, POST = 1, SECURE_GET = 4, SECURE_POST = 5;

    static final Object LOCK = new Object();
    private static final AtomicLong IDS = new AtomicLong();
    private static final ScheduledThreadPoolExecutor WORKER = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "standin-native");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, Camera> cameras = new LinkedHashMap<>();
    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    private static final Set<Long> visible = new HashSet<>();
    private static JSONObject firmware;
    private static long listVersion;
    private static HttpServer http;
    private static final ScheduledFuture<?> ticker;

    /** Set by libInit / writeJniDebugLogs / setOpenglMaxTextureSize. */
    public static volatile String libInitConfig;
    public static volatile boolean debugLogs;
    public static volatile int openglMaxTextureSize;

    static {
        load();
        ticker = WORKER.scheduleAtFixedRate(StandInCloud::tick, 1000 / FPS, 1000 / FPS, TimeUnit.MILLISECONDS);
    }

    private StandInCloud() { }

    /** A cloud account: its password, groups and the phones registered for its push messages. */
    public static final class Account {
        public final String username;
        public volatile String password;
        public final String hint;
        final JSONArray groups;
        /** Push registrations of phones: mobile token -> enabled. */
        public final Map<String, Boolean> mobiles = new ConcurrentHashMap<>();

        Account(String username, String password, String hint, JSONArray groups) {
            this.username = username; this.password = password; this.hint = hint; this.groups = groups;
        }
    }

    /** One camera: its fixed facts (cloud.json), its settings and what reached it. */
    public static final class Camera {
        final JSONObject data;
        public final String uid, mac, model, em, eu;
        public final int modelId;
        public final boolean ptz, fisheye;
        public volatile String owner, name, wifiSsid, wifiPassword;
        public volatile boolean online, irLed, monitor, monitorSche, cv2, email, alarmSpeaker;
        /** Null when the model has no alarm LED. */
        public volatile Boolean alarmLed;
        public volatile int fwVersion, timeZone, orientation, resolution, ioOutputMask, ioInputMask;
        public volatile String fwVersionStr;
        /** 0 = no update running, then one step per progress query until the new firmware is in. */
        public volatile int otaStep;
        public final long[] motionMask = new long[32], privacyMask = new long[32];
        public volatile JSONArray schedule;
        /** Phones registered for push by this camera: mobile token -> {mobile_type, mobile_token, mobile_ap_name, enable}. */
        public final Map<String, JSONObject> mobiles = new ConcurrentHashMap<>();
        public volatile float pan, tilt, zoom = 1f;
        volatile int panDir, tiltDir, zoomDir, ptzSpeed = 3;
        /** Every device command and playback request that reached the camera, as sent. */
        public final List<String> commands = new CopyOnWriteArrayList<>();
        /** Two-way audio received from the app. */
        public volatile long audioBytesReceived;
        public volatile int audioPacketsReceived, lastAudioCodecType = -1;
        public volatile long framesSent;

        Camera(JSONObject d) {
            data = d; uid = d.optString("uid"); mac = d.optString("mac"); model = d.optString("model");
            em = d.optString("em"); eu = d.optString("eu"); modelId = d.optInt("model_id");
            ptz = d.optBoolean("ptz"); fisheye = d.optBoolean("fisheye");
            owner = d.isNull("owner") ? null : d.optString("owner"); name = d.optString("name");
            online = d.optBoolean("online"); irLed = d.optBoolean("ir_led");
            alarmLed = d.has("alarm_led") ? d.optBoolean("alarm_led") : null;
            monitor = d.optBoolean("monitor"); monitorSche = d.optBoolean("monitor_sche"); schedule = d.optJSONArray("schedule");
            fwVersion = d.optInt("fw_version"); fwVersionStr = d.optString("fw_version_str");
            timeZone = d.optInt("time_zone"); orientation = d.optInt("orientation"); resolution = d.optInt("resolution");
        }
    }

    /** A handle handed out by createFavorDevice / createPlaybackDevice / loginMyGVcloud / logoutMyGVcloud. */
    static final class Session {
        final long id;
        final boolean playback;
        final JSONObject info;
        String account;
        boolean connecting, connected, streaming, audio, talk;
        /** Commands sent with wait_for_available while the connection was still being made. */
        final List<String> waiting = new ArrayList<>();
        String stream = "stream1";
        long audioSamples;
        Play play;

        Session(long id, boolean playback, JSONObject info) {
            this.id = id; this.playback = playback; this.info = info;
        }
    }

    /** A recording being played on a playback handle. */
    static final class Play {
        final Camera cam;
        final long start;
        final int total;
        final boolean oneImage;
        /** The next frame to send, and the last one sent. */
        int frame, shown;
        double speed = 1;
        boolean paused, audio;

        Play(Camera cam, long start, int seconds, boolean oneImage) {
            this.cam = cam; this.start = start; this.total = seconds * FPS; this.oneImage = oneImage;
        }
    }

    // ---------------------------------------------------------------- public accessors for tests

    public static Camera camera(String uid) {
        synchronized (LOCK) { return cameras.get(uid); }
    }

    public static Account account(String username) {
        synchronized (LOCK) { return accounts.get(username); }
    }

    /** Back to the state of cloud.json: streams stop, pending replies are dropped, handles stay valid. */
    public static void reset() {
        synchronized (LOCK) {
            WORKER.getQueue().removeIf(task -> task != ticker);
            for (Session s : sessions.values()) { s.connected = s.streaming = s.audio = s.talk = false; s.play = null; }
            visible.clear();
            load();
        }
    }

    // ---------------------------------------------------------------- state

    private static void load() {
        try (InputStream in = StandInCloud.class.getResourceAsStream("cloud.json")) {
            JSONObject root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (LOCK) {
                accounts.clear();
                cameras.clear();
                firmware = root.getJSONObject("latest_firmware");
                listVersion = root.getLong("list_version");
                JSONArray a = root.getJSONArray("accounts");
                for (int i = 0; i < a.length(); i++) {
                    JSONObject o = a.getJSONObject(i);
                    accounts.put(o.getString("username"), new Account(o.getString("username"), o.getString("password"),
                            o.optString("hint"), o.optJSONArray("groups")));
                }
                JSONArray c = root.getJSONArray("cameras");
                for (int i = 0; i < c.length(); i++) {
                    Camera cam = new Camera(c.getJSONObject(i));
                    cameras.put(cam.uid, cam);
                }
            }
        } catch (IOException | JSONException | NullPointerException e) {
            throw new IllegalStateException("standin/cloud.json cannot be read", e);
        }
    }

    private static Account login(String username, String password) {
        Account a = accounts.get(username);
        return a != null && a.password.equals(password) ? a : null;
    }

    private static Camera cameraOf(Session s) {
        return s == null ? null : cameras.get(s.info.optString("qrcode"));
    }

    private static boolean authorised(Session s, Camera c) {
        return c != null && c.em.equals(s.info.optString("em")) && c.eu.equals(s.info.optString("eu"));
    }

    private static Camera byMac(String mac) {
        for (Camera c : cameras.values()) if (c.mac.equalsIgnoreCase(mac)) return c;
        return null;
    }

    static JSONObject json(Object... kv) {
        return put(new JSONObject(), kv);
    }

    static JSONObject put(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static JSONObject parse(String s) {
        try {
            return s == null ? null : new JSONObject(s);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONArray longs(long[] values) {
        JSONArray a = new JSONArray();
        for (long v : values) a.put(v);
        return a;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String camHost(Camera c) {
        return "http://" + (c == null ? "setup" : c.uid) + ".center-hub.example";
    }

    /** Runs the task on the worker thread after the reply delay; callbacks never run on the caller's thread. */
    private static void later(Runnable r) {
        WORKER.schedule(() -> run(r), REPLY_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static void run(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "stand-in callback failed", e);
        }
    }

    private static long http(int type, String uri, String content, int code, JSONObject data) {
        long id = IDS.incrementAndGet();
        String request = json("type", type, "uri", uri, "content", content).toString();
        String response = json("code", code, "data", data == null ? new JSONObject() : data).toString();
        if (debugLogs) Log.d(TAG, "request " + id + " " + request + " -> " + response);
        later(() -> GeoLib.httpResponse_callBack_jni(id, request, response));
        return id;
    }

    private static JSONObject event(int type, Object... kv) {
        return put(json(kv), "event_type", type, "posix_time", System.currentTimeMillis() / 1000);
    }

    /** Sends the event to every connected live handle of the camera. */
    private static void broadcast(Camera c, JSONObject event) {
        for (Session s : sessions.values()) if (!s.playback && s.connected && cameraOf(s) == c) eventTo(s.id, event);
    }

    private static void eventTo(long handle, JSONObject event) {
        String e = event.toString();
        later(() -> GeoLib.deviceEventInfoCallback_callBack_jni(handle, e));
    }

    // ---------------------------------------------------------------- natives: devices and live view

    static void libInit(String config) {
        libInitConfig = config;
        base();
    }

    static long createDevice(String info, boolean playback) {
        JSONObject o = parse(info);
        if (o == null) return -1;
        Session s = new Session(IDS.incrementAndGet(), playback, o);
        sessions.put(s.id, s);
        return s.id;
    }

    static boolean modifyDevice(long handle, String info) {
        Session s = sessions.get(handle);
        JSONObject o = parse(info);
        if (s == null || o == null) return false;
        synchronized (LOCK) {
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                put(s.info, k, o.opt(k));
            }
        }
        return true;
    }

    static void connect(long handle, String request) {
        Session s = sessions.get(handle);
        JSONObject req = parse(request);
        if (s == null || s.playback || req == null) return;
        synchronized (LOCK) { s.connecting = true; }
        later(() -> {
            String result;
            synchronized (LOCK) {
                if (!s.connecting) return;
                s.connecting = false;
                Camera c = cameraOf(s);
                int users = 0;
                for (Session o : sessions.values()) if (o != s && o.connected && cameraOf(o) == c) users++;
                int code = c == null || c.owner == null || !c.online ? 1 : !authorised(s, c) ? 2
                        : users >= c.data.optInt("max_users", 4) ? 3 : 0;
                if (code != 0) {
                    result = json("connection_result", code).toString();
                } else {
                    s.connected = true;
                    s.streaming = "start".equals(req.optString("streaming_video"));
                    s.stream = req.optString("streaming_change", "stream1");
                    result = connectResult(c).toString();
                    eventTo(handle, event(3, "monitor_event_toggle", c.monitor ? 1 : 0, "monitor_event_status", c.monitor ? 1 : 0));
                    eventTo(handle, event(7, "camera_record_event_video", recordingNow(c) ? 1 : 0));
                    for (String command : s.waiting) apply(s, c, command);
                }
                s.waiting.clear();
            }
            GeoLib.deviceConnectResult_callBack_jni(handle, result);
        });
    }

    private static JSONObject connectResult(Camera c) {
        JSONObject d = c.data;
        JSONArray inputs = new JSONArray(), outputs = new JSONArray(), presets = new JSONArray();
        for (int i = 1; i <= d.optInt("io_inputs"); i++) inputs.put("Input " + i);
        for (int i = 1; i <= d.optInt("io_outputs"); i++) outputs.put("Output " + i);
        JSONArray p = d.optJSONArray("presets");
        for (int i = 0; p != null && i < p.length(); i++) presets.put(p.optJSONObject(i).optString("name"));
        JSONArray hours = d.optJSONArray("record_hours");
        JSONObject r = json("connection_result", 0, "support_fisheye", c.fisheye ? 1 : 0, "support_ptz", c.ptz ? 1 : 0,
                "support_dual_stream", 1, "support_playback", hours != null && hours.length() > 0 ? 1 : 0,
                "support_http_playback", hours != null && hours.length() > 0 ? 1 : 0,
                "audio_one_way", d.optInt("audio_one_way"), "audio_callback", d.optInt("audio_callback"),
                "device_type", c.modelId, "support_video_portal", 0, "support_nas_record", 0,
                "support_alarm_speaker", 0, "mac", c.mac, "server_version", c.fwVersion, "support_monitor", 1,
                "cameras_name", new JSONArray().put(c.name), "input_name", inputs, "output_name", outputs,
                "audio_codec_info", d.optJSONObject("audio"));
        return c.ptz ? put(r, "ptz_preset_v2_result", json("name_list", presets)) : r;
    }

    static boolean disconnect(long handle) {
        Session s = sessions.get(handle);
        if (s == null) return false;
        synchronized (LOCK) { s.connecting = s.connected = s.streaming = s.audio = s.talk = false; s.waiting.clear(); }
        later(() -> GeoLib.deviceDisconnectResult_callBack_jni(handle, true));
        return true;
    }

    static void setVisible(long[] handles) {
        synchronized (LOCK) {
            visible.clear();
            if (handles != null) for (long h : handles) visible.add(h);
        }
    }

    static boolean deviceCommand(long handle, String command) {
        Session s = sessions.get(handle);
        JSONObject cmd = parse(command);
        synchronized (LOCK) {
            Camera c = cameraOf(s);
            if (c == null || cmd == null) return false;
            if (s.connecting && cmd.optInt("wait_for_available") == 1) return s.waiting.add(command);
            return s.connected && apply(s, c, command);
        }
    }

    private static boolean apply(Session s, Camera c, String command) {
        JSONObject cmd = parse(command);
        long handle = s.id;
        c.commands.add(command);
        String action = cmd.optString("action");
        switch (cmd.optString("command")) {
            case "streaming_video": s.streaming = "start".equals(action); return true;
            case "streaming_change": s.stream = action; return true;
            case "streaming_audio":
                s.audio = "start".equals(action) && c.data.optInt("audio_one_way") != 0;
                return s.audio || "stop".equals(action);
            case "streaming_two_way_audio":
                if (c.data.optInt("audio_callback") == 0) return false;
                s.talk = "start".equals(action);
                return true;
            case "streaming_video_output_change":
            case "enable_av_buffering":
            case "streaming_video_change_only_process_key_frame": return true;
            case "ptz": return c.ptz && ptz(c, cmd);
            case "monitoring": {
                String m = cmd.optString("monitoring_command");
                boolean change = !"monitoring_get_status".equals(m);
                if (change) c.monitor = "monitoring_enable".equals(m);
                JSONObject ev = event(3, "monitor_event_toggle", c.monitor ? 1 : 0, "monitor_event_status", c.monitor ? 1 : 0);
                if (change) broadcast(c, ev);
                else eventTo(handle, ev);
                return true;
            }
            case "set_CV2": if (!"get_status".equals(action)) c.cv2 = "on".equals(action); return true;
            case "set_email": if (!"get_status".equals(action)) c.email = "on".equals(action); return true;
            case "set_alarm_speaker": c.alarmSpeaker = "on".equals(action); return true;
            case "io_output": {
                int index = cmd.optInt("io_command");
                if (index < 1 || index > c.data.optInt("io_outputs")) return false;
                int bit = 1 << (index - 1);
                c.ioOutputMask = "1".equals(cmd.optString("io_status")) ? c.ioOutputMask | bit : c.ioOutputMask & ~bit;
                broadcast(c, event(0, "io_event_input", c.ioInputMask, "io_event_output", c.ioOutputMask));
                return true;
            }
            case "io_detail": eventTo(handle, event(0, "io_event_input", c.ioInputMask, "io_event_output", c.ioOutputMask)); return true;
            default: return false;
        }
    }

    private static boolean ptz(Camera c, JSONObject cmd) {
        String p = cmd.optString("ptz_command");
        int speed = cmd.optInt("ptz_speed", 2) + 1;
        int pan = p.endsWith("left") ? -1 : p.endsWith("right") ? 1 : 0;
        int tilt = p.startsWith("up") ? 1 : p.startsWith("down") ? -1 : 0;
        boolean zoom = "zoom_in".equals(p) || "zoom_out".equals(p);
        if (pan != 0 || tilt != 0 || zoom) {
            if (zoom) c.zoomDir = "zoom_in".equals(p) ? 1 : -1;
            else { c.panDir = pan; c.tiltDir = tilt; }
            c.ptzSpeed = speed;
            step(c);
            return true;
        }
        switch (p) {
            case "stop_pan": c.panDir = 0; break;
            case "stop_tilt": c.tiltDir = 0; break;
            case "stop_slope": c.panDir = c.tiltDir = 0; break;
            case "stop_zoom": c.zoomDir = 0; break;
            case "home": c.panDir = c.tiltDir = c.zoomDir = 0; c.pan = c.tilt = 0; c.zoom = 1; break;
            case "preset_go": {
                JSONArray presets = c.data.optJSONArray("presets");
                int i = cmd.optInt("preset_value", -1);
                if (presets == null || i < 0 || i >= presets.length()) return false;
                JSONObject at = presets.optJSONObject(i);
                c.panDir = c.tiltDir = c.zoomDir = 0;
                c.pan = (float) at.optDouble("pan"); c.tilt = (float) at.optDouble("tilt"); c.zoom = (float) at.optDouble("zoom", 1);
                break;
            }
            case "auto_focus_on": case "focus_in": case "focus_out": case "stop_focus": return true;
            default: return false;
        }
        broadcast(c, event(11, "ptz_pan", c.pan, "ptz_tilt", c.tilt, "ptz_zoom", c.zoom));
        return true;
    }

    /** One motor step of a moving PTZ camera (on the command, then on every frame tick). */
    private static void step(Camera c) {
        c.pan = Math.max(-170f, Math.min(170f, c.pan + c.panDir * c.ptzSpeed * 2f));
        c.tilt = Math.max(-45f, Math.min(90f, c.tilt + c.tiltDir * c.ptzSpeed * 2f));
        c.zoom = Math.max(1f, Math.min(4f, c.zoom + c.zoomDir * c.ptzSpeed * 0.1f));
    }

    static boolean sendAudio(long handle, int codecType, byte[] data, long size) {
        Session s = sessions.get(handle);
        synchronized (LOCK) {
            Camera c = cameraOf(s);
            if (c == null || data == null || !s.connected || !s.talk) return false;
            c.audioBytesReceived += Math.min(size, data.length); c.audioPacketsReceived++; c.lastAudioCodecType = codecType;
            return true;
        }
    }

    // ---------------------------------------------------------------- natives: cloud (HTTP) requests

    static long httpCommand(long handle, String command) {
        JSONObject cmd = parse(command);
        if (cmd == null) return -1;
        synchronized (LOCK) {
            Session s = sessions.get(handle);
            Camera c = cameraOf(s);
            String name = cmd.optString("command");
            switch (name) {
                case "cloudcam_camera_list":
                case "cloudcam_list_by_google_token": {
                    Account a = login(cmd.optString("username"), cmd.optString("password"));
                    return http(SECURE_POST, CLOUD + "/api/v2/cloudcam/list", "username=" + enc(cmd.optString("username"))
                            + "&version=" + enc(cmd.optString("version")), 200, cameraList(a, cmd));
                }
                case "cloudcam_get_group_list":
                case "cloudcam_get_group_list_by_google_token": {
                    Account a = login(cmd.optString("username"), cmd.optString("password"));
                    JSONObject data = a == null ? json("msg_id", 8) : json("msg_id", 0, "groups", a.groups);
                    return http(SECURE_POST, CLOUD + "/api/v2/cloudcam/groups", "username=" + enc(cmd.optString("username")), 200, data);
                }
                case "remove_camera": {
                    Account a = login(cmd.optString("gvaccount_username"), cmd.optString("gvaccount_password"));
                    Camera gone = byMac(cmd.optString("mac"));
                    int msg = a == null ? 8 : gone == null || !a.username.equals(gone.owner) ? 4 : 0;
                    if (msg == 0) { gone.owner = null; gone.online = false; gone.mobiles.clear(); listVersion++; }
                    return http(SECURE_POST, CLOUD + "/api/v1/cloudcam/remove", "mac=" + enc(cmd.optString("mac")), 200, json("success", msg == 0,
                            "msg_id", msg, "msg", msg == 0 ? "ok" : msg == 8 ? "authentication failed" : "camera is not in this account"));
                }
                case "register_mygvcloud_account": {
                    String user = cmd.optString("gv_account"), pw = cmd.optString("gv_password");
                    int msg = user.isEmpty() || pw.isEmpty() || !pw.equals(cmd.optString("gv_confirm_password")) ? 8
                            : accounts.containsKey(user) ? 1000 : 0;
                    if (msg == 0) accounts.put(user, new Account(user, pw, cmd.optString("hint"), new JSONArray()));
                    return http(SECURE_POST, CLOUD + "/api/v1/account/create", "account=" + enc(user), 200,
                            json("success", msg == 0, "msg_id", msg, "msg", msg == 0 ? "ok" : msg == 1000 ? "account exists" : "invalid parameters"));
                }
                case "cloudcam_wifi_setup":
                    return wifiSetup(cmd);
                case "get_fw_version": {
                    JSONObject latest = firmware.optJSONObject(cmd.optString("get_fw_device_name"));
                    return http(SECURE_GET, CLOUD + "/ota/lastest_version?model=" + enc(cmd.optString("get_fw_device_name")), "",
                            latest == null ? 404 : 200, latest == null ? null : json("msg", "ok", "result", latest));
                }
                case "update_fw":
                case "get_update_fw_progress":
                case "set_cloudcam_config":
                    if (c == null) return -1;
                    return cameraConfigCommand(s, c, name, cmd);
                default:
                    return -1;
            }
        }
    }

    private static JSONObject cameraList(Account a, JSONObject cmd) {
        if (a == null) return json("msg_id", 8);
        boolean unchanged = cmd.optLong("version", -1) == listVersion;
        String mac = cmd.optString("mac");
        int group = cmd.optInt("group_id", -1);
        JSONArray list = new JSONArray();
        for (Camera c : cameras.values()) {
            if (!a.username.equals(c.owner) || (!mac.isEmpty() && !mac.equalsIgnoreCase(c.mac))) continue;
            JSONArray groups = c.data.optJSONArray("groups");
            boolean inGroup = group < 0;
            for (int i = 0; groups != null && i < groups.length(); i++) inGroup |= groups.optInt(i) == group;
            if (!inGroup) continue;
            JSONObject status = json("is_opal", false, "wifi_quality", c.online ? 80 : -1, "bat_cap", -1, "pwr_status", 1, "online", c.online);
            list.put(unchanged ? json("mac", c.mac, "status", status) : json("displayname", c.name, "name", c.name,
                    "ip", "", "webport", 80, "mac", c.mac, "cmdport", 10000, "modelId", c.modelId, "camindex", 0,
                    "em", c.em, "eu", c.eu, "firmware", c.fwVersionStr, "firmware_type", "release", "guid", c.uid,
                    "httpsport", 443, "model", c.model, "relay_server", "relay-hub.example", "rtsp_port", 554,
                    "ex_ip", "", "ex_cmdport", 10000, "ex_webport", 80, "ex_httpsport", 443, "ex_rtsp_port", 554,
                    "uid", c.uid, "host_id", c.data.optString("host_id"), "license_expire_time", 1L, "is_fisheye", c.fisheye,
                    "groups", groups == null ? new JSONArray() : groups, "status", status,
                    "vp_device_support_alarm", true, "vp_device_support_audio_callback", c.data.optInt("audio_callback") != 0,
                    "vp_device_support_rpb", true, "vp_device_support_config", true, "vp_device_support_create_sub_account", true,
                    "vp_device_support_all", true, "vp_device_support_live", true));
        }
        return json("msg_id", unchanged ? 100 : 0, "version", listVersion, "cameralist", list);
    }

    private static long wifiSetup(JSONObject cmd) {
        Account a = accounts.get(cmd.optString("wifi_setup_account"));
        Camera c = null;
        for (Camera x : cameras.values()) if (c == null && x.owner == null) c = x;
        String ssid = cmd.optString("wifi_setup_ssid"), token = cmd.optString("mobile_token");
        int msg = a == null ? 8 : c == null || ssid.isEmpty() ? 2 : 0;
        if (msg == 0) {
            c.owner = a.username; c.wifiSsid = ssid; c.wifiPassword = cmd.optString("wifi_setup_pwd"); c.online = true; listVersion++;
            if (!token.isEmpty()) c.mobiles.put(token, json("mobile_type", cmd.optString("mobile_type"), "mobile_token", token,
                    "mobile_ap_name", cmd.optString("mobile_ap_name"), "enable", 1));
        }
        return http(GET, camHost(c) + "/TotalConfig.cgi?method=setup", "wifi_setup_ssid=" + enc(ssid), 200, json("success", msg == 0, "msg_id", msg));
    }

    private static long cameraConfigCommand(Session s, Camera c, String name, JSONObject cmd) {
        int code = !c.online ? 408 : !authorised(s, c) ? 401 : 200;
        JSONObject data = new JSONObject();
        String content;
        JSONObject latest = firmware.optJSONObject(c.model);
        int newest = latest == null ? c.fwVersion : latest.optInt("fw_version");
        if ("update_fw".equals(name)) {
            content = "method=execute_ota";
            if (code == 200) {
                boolean start = newest > c.fwVersion && c.otaStep == 0;
                if (start) c.otaStep = 1;
                data = json("success", start, "err_id", start ? 0 : newest > c.fwVersion ? 1 : 104);
            }
        } else if ("get_update_fw_progress".equals(name)) {
            content = "method=get_ota_status";
            if (code == 200) {
                int step = c.otaStep;
                int state = step == 0 ? 0 : step == 1 ? 1 : step <= 5 ? 2 : step == 6 ? 3 : 105;
                int progress = step == 0 ? 0 : step <= 5 ? Math.max(0, step - 1) * 25 : 100;
                if (step >= 7) { c.fwVersion = newest; c.fwVersionStr = latest.optString("fw_version_str"); c.otaStep = 0; listVersion++; }
                else if (step > 0) c.otaStep = step + 1;
                data = json("success", true, "err_id", 0, "state", state, "progress_value", progress);
            }
        } else {
            content = "method=set&qrcode=" + enc(c.uid);
            JSONObject set = parse(cmd.optString("set_total_config_string"));
            JSONObject monitor = set == null ? null : set.optJSONObject("monitor");
            boolean ok = code == 200 && monitor != null;
            if (ok) {
                ok = copyMask(monitor.optJSONArray("motion_mask"), c.motionMask)
                        && copyMask(monitor.optJSONArray("privacy_mask"), c.privacyMask);
                if (monitor.has("monitor_sche")) c.schedule = monitor.optJSONArray("monitor_sche");
                if (monitor.has("enable_monitor_sche")) c.monitorSche = monitor.optBoolean("enable_monitor_sche");
            }
            data = json("success", ok);
        }
        return http(POST, camHost(c) + "/TotalConfig.cgi", content, code, data);
    }

    private static boolean copyMask(JSONArray from, long[] to) {
        if (from == null || from.length() != to.length) return from == null;
        for (int i = 0; i < to.length; i++) to[i] = from.optLong(i);
        return true;
    }

    static long getConfig(long handle) {
        synchronized (LOCK) {
            Session s = sessions.get(handle);
            Camera c = cameraOf(s);
            if (c == null) return -1;
            int code = !c.online ? 408 : !authorised(s, c) ? 401 : 200;
            JSONObject data = null;
            if (code == 200) {
                JSONArray mobile = new JSONArray();
                boolean notify = false;
                for (JSONObject m : c.mobiles.values()) { mobile.put(m); notify |= m.optInt("enable") == 1; }
                JSONObject basic = json("camera_name", c.name, "device_model_str", c.model, "fw_version_str", c.fwVersionStr,
                        "fw_version", c.fwVersion, "ota_state", c.otaStep == 0 ? 0 : 2, "device_model", c.modelId,
                        "time_zone", c.timeZone, "enable_ir_led", c.irLed, "enable_alarm_led", c.alarmLed);
                JSONObject monitor = json("enable_monitor", c.monitor, "enable_mobile_notify", notify,
                        "enable_monitor_sche", c.monitorSche, "motion_mask", longs(c.motionMask),
                        "privacy_mask", longs(c.privacyMask), "monitor_sche", c.schedule == null ? new JSONArray() : c.schedule);
                JSONObject av = json("orientation", c.orientation, "orientation_limit", c.data.optInt("orientation_limit", -1),
                        "resolution", c.resolution, "resolution_ops", c.data.optJSONArray("resolution_ops"));
                data = json("success", true, "basic", basic, "monitor", monitor, "mobile", mobile, "av", av);
            }
            return http(GET, camHost(c) + "/TotalConfig.cgi", "method=get&qrcode=" + enc(c.uid), code, data);
        }
    }

    static long modifyConfig(long handle, String cameraName, Boolean irLed, Boolean alarmLed, Boolean monitor,
                             Boolean mobileNotify, MobileNotifyConfig mobile, Integer timeZone, Integer orientation, Integer resolution) {
        synchronized (LOCK) {
            Session s = sessions.get(handle);
            Camera c = cameraOf(s);
            if (c == null) return -1;
            int code = !c.online ? 408 : !authorised(s, c) ? 401 : 200;
            boolean ok = code == 200 && (alarmLed == null || c.alarmLed != null)
                    && (orientation == null || (c.data.optInt("orientation_limit", -1) & (1 << orientation)) != 0)
                    && (resolution == null || hasResolution(c, resolution));
            if (ok) {
                if (cameraName != null && !cameraName.equals(c.name)) { c.name = cameraName; listVersion++; }
                if (irLed != null) c.irLed = irLed;
                if (alarmLed != null) c.alarmLed = alarmLed;
                if (monitor != null && monitor != c.monitor) {
                    c.monitor = monitor;
                    broadcast(c, event(3, "monitor_event_toggle", monitor ? 1 : 0, "monitor_event_status", monitor ? 1 : 0));
                }
                if (timeZone != null) c.timeZone = timeZone;
                if (orientation != null) c.orientation = orientation;
                if (resolution != null) c.resolution = resolution;
                if (mobile != null && mobile.getMobile_token() != null) {
                    c.mobiles.put(mobile.getMobile_token(), json("mobile_type", mobile.getMobile_type(),
                            "mobile_token", mobile.getMobile_token(), "mobile_ap_name", mobile.getMobile_ap_name(),
                            "enable", mobile.isMobile_enable() ? 1 : 0));
                }
            }
            return http(POST, camHost(c) + "/TotalConfig.cgi", "method=set&qrcode=" + enc(c.uid), code, json("success", ok));
        }
    }

    private static boolean hasResolution(Camera c, int value) {
        JSONArray ops = c.data.optJSONArray("resolution_ops");
        for (int i = 0; ops != null && i < ops.length(); i++) if (String.valueOf(value).equals(ops.optJSONArray(i).optString(1))) return true;
        return false;
    }

    static long onlineStatus(long handle) {
        synchronized (LOCK) {
            Camera c = cameraOf(sessions.get(handle));
            if (c == null) return -1;
            return http(GET, camHost(c) + "/images/default/s.gif?qrcode=" + c.uid, "", c.online ? 200 : 404, null);
        }
    }

    static long mobileNotify(long handle, String token, String apName, String mobileName, boolean enable) {
        synchronized (LOCK) {
            Session s = sessions.get(handle);
            Account a = s == null || s.account == null ? null : accounts.get(s.account);
            if (a != null && token != null) {
                if (enable) a.mobiles.put(token, true);
                else a.mobiles.remove(token);
                for (Camera c : cameras.values()) {
                    JSONObject m = c.mobiles.get(token);
                    if (a.username.equals(c.owner) && m != null) put(m, "enable", enable ? 1 : 0);
                }
            }
            return http(SECURE_POST, CLOUD + "/CamApp/mobile_register.php", "mobile_ap_name=" + enc(apName)
                    + "&mobile_name=" + enc(mobileName) + "&enable=" + (enable ? 1 : 0), 200, json("success", a != null && token != null));
        }
    }

    /** The cloud login: a handle for the account's later requests (device_id 0 when refused) and the login request's id. */
    static String loginCloud(String username, String password, String certFilePath) {
        // The third argument is never read. The login succeeds or fails only on the account map,
        // and on failure the reply still carries the request id with device_id 0.
        synchronized (LOCK) {
            Account a = login(username, password);
            long request = http(SECURE_POST, CLOUD + "/api/v1/account/login", "username=" + enc(username), a == null ? 401 : 200,
                    json("success", a != null));
            if (a == null) return json("device_id", 0, "http_request_id", request).toString();
            Session s = new Session(IDS.incrementAndGet(), false, json("username", username));
            s.account = username;
            sessions.put(s.id, s);
            return json("device_id", s.id, "http_request_id", request).toString();
        }
    }

    static String logout(String username, String password) {
        synchronized (LOCK) {
            if (login(username, password) == null) return json("device_id", 0).toString();
            Session s = new Session(IDS.incrementAndGet(), false, json("username", username));
            s.account = username;
            sessions.put(s.id, s);
            return json("device_id", s.id).toString();
        }
    }

    // ---------------------------------------------------------------- natives: snapshots and playback

    static String getData(long handle, String request) {
        JSONObject r = parse(request);
        synchronized (LOCK) {
            Session s = sessions.get(handle);
            Camera c = cameraOf(s);
            if (c == null || r == null) return null;
            String url;
            if ("get_cloudcam_snapshot_url".equals(r.optString("command"))) {
                url = c.online ? base() + "/" + c.uid + ".jpg?h=" + handle : "";
            } else if ("renew_cloudcam_rpb_url".equals(r.optString("command"))) {
                Long start = recordingOf(c, r.optString("old_url"));
                url = start == null ? "" : recordingUrl(c, start, r.optBoolean("is_preview_image"));
            } else {
                return null;
            }
            return json("response", url).toString();
        }
    }

    private static String recordingUrl(Camera c, long start, boolean image) {
        return base() + "/rec/" + c.uid + "/" + start + (image ? ".jpg" : ".mp4");
    }

    /** Start time of the recording a path or URL names (".../rec/uid/start.mp4|jpg"), if the camera has it. */
    private static Long recordingOf(Camera c, String path) {
        String[] p = path == null ? new String[0] : path.replaceAll("[?#].*", "").split("/");
        if (p.length < 3 || !"rec".equals(p[p.length - 3]) || !c.uid.equals(p[p.length - 2])) return null;
        try {
            long start = Long.parseLong(p[p.length - 1].replaceAll("\\..*", ""));
            return clips(c, start, start + 1, true).contains(start) ? start : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Start times of the camera's recordings in [from, to): fixed hours and minutes of every day (finished by now, if asked). */
    private static List<Long> clips(Camera c, long from, long to, boolean finished) {
        List<Long> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        int length = c.data.optInt("clip_seconds", 30);
        JSONArray hours = c.data.optJSONArray("record_hours"), minutes = c.data.optJSONArray("record_minutes");
        if (hours == null || minutes == null) return out;
        for (Calendar day = midnight(from); day.getTimeInMillis() / 1000 < to; day.add(Calendar.DAY_OF_MONTH, 1)) {
            for (int i = 0; i < hours.length(); i++) {
                for (int j = 0; j < minutes.length(); j++) {
                    Calendar t = (Calendar) day.clone();
                    t.set(Calendar.HOUR_OF_DAY, hours.optInt(i)); t.set(Calendar.MINUTE, minutes.optInt(j));
                    long start = t.getTimeInMillis() / 1000;
                    if (start >= from && start < to && (!finished || start + length <= now)) out.add(start);
                }
            }
        }
        out.sort(null);
        return out;
    }

    private static Calendar midnight(long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static boolean recordingNow(Camera c) {
        long now = System.currentTimeMillis() / 1000;
        return !clips(c, now - c.data.optInt("clip_seconds", 30) + 1, now + 1, false).isEmpty();
    }

    static boolean playbackRequest(long handle, String request) {
        Session s = sessions.get(handle);
        JSONObject r = parse(request);
        synchronized (LOCK) {
            Camera c = cameraOf(s);
            if (c == null || r == null) return false;
            c.commands.add(request);
            boolean auth = authorised(s, c) && c.owner != null;
            switch (r.optString("request")) {
                case "playback_list": playList(s, c, r, auth); return true;
                case "playback_create_play_url": {
                    Long start = auth ? recordingOf(c, r.optString("playback_filepath")) : null;
                    boolean image = r.optBoolean("is_only_one_jpg");
                    String reply = start == null ? json("code", 4, "type", "error_info").toString()
                            : json("file_based", 1, "file_url", recordingUrl(c, start, image), "input_start_time", r.optLong("playback_id"),
                            "input_file_path", r.optString("playback_filepath"), "is_only_get_preview_image", image,
                            "file_loc", r.optString("playback_fileloc")).toString();
                    if (start == null) later(() -> GeoLib.playbackRequest_callBack_jni_errorResponse(handle, reply));
                    else later(() -> GeoLib.playbackRequest_callBack_jni_returnHttpUrl(handle, reply));
                    return true;
                }
                case "playback_play":
                case "playback_download_play":
                case "playback_download_play_by_url": {
                    Long start = !auth ? null : r.has("query_by_url") ? recordingOf(c, r.optString("query_by_url"))
                            : clips(c, r.optLong("posix_time"), r.optLong("posix_time") + 1, true).isEmpty() ? null : r.optLong("posix_time");
                    if (start == null) {
                        later(() -> GeoLib.playbackRequest_callBack_jni_errorResponse(handle, json("code", 4, "type", "error_info").toString()));
                        return false;
                    }
                    s.play = new Play(c, start, c.data.optInt("clip_seconds", 30), r.optBoolean("is_only_one_jpg"));
                    if (!s.play.oneImage) playEvent(handle, "new_total_frame_info", "stream_new_total_frame", s.play.total);
                    return true;
                }
                case "playback_control_action": return control(s, r);
                case "playback_download_close": s.play = null; return true;
                case "close_playback":
                    s.play = null;
                    later(() -> GeoLib.playbackRequest_callBack_jni_closePlayback(handle, json("code", 1, "type", "close_info").toString()));
                    return true;
                case "playback_get_heatmap_bmp":
                    // the cameras keep no heat-map data
                    later(() -> GeoLib.playbackRequest_callBack_jni_queryHeatMapResponse(handle, json("type", "heatmap_info", "code", 7).toString()));
                    return true;
                case "playback_download_av_file_to_muxer":
                    // the stand-in has no video encoder, so no MP4 can be muxed
                    playEvent(handle, "muxer_info", "stream_muxer_mp4_status", 3);
                    return true;
                default: return false;
            }
        }
    }

    private static void playList(Session s, Camera c, JSONObject r, boolean auth) {
        long from = r.optLong("posix_time"), to = r.optLong("end_posix_time", from + 3600);
        JSONObject info;
        if (!auth) {
            info = json("file_based", 1, "msg_id", 3, "list", new JSONArray());
        } else if (r.optBoolean("is_only_query_hour_count")) {
            Calendar day = midnight(from);
            long dayStart = day.getTimeInMillis() / 1000;
            day.add(Calendar.DAY_OF_MONTH, 1);
            int[] count = new int[24];
            Calendar t = Calendar.getInstance();
            for (long start : clips(c, dayStart, day.getTimeInMillis() / 1000, true)) {
                t.setTimeInMillis(start * 1000);
                count[t.get(Calendar.HOUR_OF_DAY)]++;
            }
            JSONArray hours = new JSONArray();
            for (int n : count) hours.put(n);
            info = json("hour_count_data", json("success", true, "hour_count", hours));
        } else {
            List<Long> all = clips(c, from, to, true);
            JSONArray list = new JSONArray();
            int length = c.data.optInt("clip_seconds", 30);
            for (int i = 0; i < all.size() && i < r.optInt("limit", 100); i++) {
                long start = all.get(i);
                list.put(json("start_time", start, "preview_image_url", recordingUrl(c, start, true),
                        "file_path", "/rec/" + c.uid + "/" + start + ".mp4", "file_loc", "cloud",
                        "video_length_sec", length, "is_dst_rollback_time", false));
            }
            info = json("total_count", all.size(), "file_based", 1, "msg_id", 0, "list", list);
        }
        String reply = json("code", c.online ? 1 : 4, "type", "date_info", "request_query_id", r.optLong("request_query_id"),
                "date_info", info).toString();
        later(() -> GeoLib.playbackRequest_callBack_jni_playList(s.id, reply));
    }

    private static boolean control(Session s, JSONObject r) {
        Play p = s.play;
        String action = r.optString("download_player_action");
        if (p == null) return false;
        switch (action) {
            case "playback_control_pause": p.paused = true; return true;
            case "playback_control_resume": p.paused = false; return true;
            case "playback_control_stop": s.play = null; playEvent(s.id, "stop_info", "stream_stop", 1); return true;
            case "playback_control_replay": p.frame = 0; p.paused = false; return true;
            // a speed goes on playing (the app re-sends it after a seek, which it starts with a pause)
            case "playback_control_speed": p.speed = Math.max(0.25, r.optDouble("download_player_speed", 1)); p.paused = false; return true;
            case "playback_control_position":
                p.frame = (int) Math.max(0, Math.min(p.total - 1, p.total * r.optDouble("download_player_position", 0) / 100));
                return true;
            case "playback_control_pre_frame":
            case "playback_control_next_frame":
                p.paused = true;
                p.frame = Math.max(0, Math.min(p.total - 1, p.shown + (action.endsWith("next_frame") ? 1 : -1)));
                later(playFrame(s.id, p));
                p.frame = p.shown + 1;
                return true;
            case "playback_open_audio": case "playback_close_audio": p.audio = "playback_open_audio".equals(action); return true;
            case "raw_data": case "yuv_data": return true;
            default: return false;
        }
    }

    private static void playEvent(long handle, String type, String key, Object value) {
        String e = json("stream_event_type", type, key, value).toString();
        later(() -> GeoLib.playbackRequest_callBack_jni_eventCallback(handle, e));
    }

    private static Runnable playFrame(long handle, Play p) {
        int w = 64, h = 48, frame = p.frame;
        p.shown = frame;
        byte[][] yuv = picture(p.cam, w, h, (p.start * 1000) + frame * 1000L / FPS);
        String info = json("code", 1, "type", "play_info", "current_frame", frame, "total_frame", p.total).toString();
        return () -> GeoLib.playbackRequest_callBack_jni_yuvData(handle, info, 0, 0, 0, 0, 1, h, w, h / 2, w / 2,
                yuv[0], yuv[1], yuv[2], p.start + (double) frame / FPS, false, 1f, 1f, 0f, 0, false, false, "", "", "", w, h, false, 0);
    }

    // ---------------------------------------------------------------- frame clock

    private static void tick() {
        List<Runnable> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (LOCK) {
            for (Camera c : cameras.values()) if (c.panDir != 0 || c.tiltDir != 0 || c.zoomDir != 0) step(c);
            for (Session s : sessions.values()) {
                Camera c = cameraOf(s);
                if (c == null) continue;
                long h = s.id;
                if (s.connected && !c.online) {
                    s.connected = s.streaming = s.audio = s.talk = false;
                    eventTo(h, event(6));
                }
                if (!s.playback && s.connected && c.online && s.streaming && visible.contains(h)) {
                    int w = "stream2".equals(s.stream) ? 32 : 64, ht = w * 3 / 4;
                    byte[][] yuv = picture(c, w, ht, now);
                    c.framesSent++;
                    out.add(() -> GeoLib.deviceVideoInfo_callBack_jni_yuvData(h, 0, 0, 0, 0, 1, ht, w, ht / 2, w / 2,
                            yuv[0], yuv[1], yuv[2], now / 1000.0, false, FPS, 0f, FPS, 0, "", "", "", w, ht, false, 0));
                }
                Play p = s.play;
                boolean sound = !s.playback ? s.connected && c.online && s.audio : p != null && p.audio && !p.paused;
                if (sound) {
                    byte[] pcm = sound(c, s.audioSamples, AUDIO_RATE / FPS);
                    s.audioSamples += AUDIO_RATE / FPS;
                    out.add(() -> GeoLib.deviceAudioInfo_callBack_jni(h, 1, AUDIO_RATE, 2, 1, pcm.length, pcm));
                }
                if (p == null || p.paused) continue;
                out.add(playFrame(h, p));
                p.frame += Math.max(1, (int) Math.round(p.speed));
                if (p.oneImage) s.play = null;
                else if (p.frame >= p.total) { s.play = null; playEvent(h, "stop_info", "stream_stop", 1); }
                else playEvent(h, "progress_info", "stream_progress", p.frame * 100.0 / p.total);
            }
        }
        out.forEach(StandInCloud::run);
    }

    /**
     * I420 picture of the camera's scene: a gradient lit by the camera's brightness, the scene's
     * marker where pan/tilt/zoom put it, a time bar on the bottom row, the fisheye circle, the
     * orientation flips and the privacy-mask cells (a 32 x 32 grid) blacked out. Gray when the IR
     * LED is on.
     */
    static byte[][] picture(Camera c, int w, int h, long timeMs) {
        byte[] y = new byte[w * h], u = new byte[w * h / 4], v = new byte[w * h / 4];
        double fov = 60.0 / c.zoom;
        double mx = w / 2.0 - c.pan * w / fov, my = h / 2.0 - c.tilt * w / fov, mr = Math.max(1, w / 16.0 * c.zoom);
        int bright = c.data.optInt("brightness", 128), bar = (int) (timeMs * FPS / 1000 % w);
        boolean flipH = c.orientation == 1 || c.orientation == 3, flipV = c.orientation == 2 || c.orientation == 3;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int sx = flipH ? w - 1 - col : col, sy = flipV ? h - 1 - row : row;
                boolean marker = Math.abs(sx - mx) <= mr && Math.abs(sy - my) <= mr;
                int lum = marker ? 235 : sy == h - 1 && sx == bar ? 255 : 16 + bright * (w + sx) / (2 * w);
                boolean dark = (c.fisheye && Math.hypot(col + 0.5 - w / 2.0, row + 0.5 - h / 2.0) > Math.min(w, h) / 2.0)
                        || (c.privacyMask[row * 32 / h] >> (col * 32 / w) & 1) != 0;
                y[row * w + col] = (byte) (dark ? 16 : Math.min(255, lum));
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int i = row / 2 * (w / 2) + col / 2;
                    boolean gray = c.irLed || dark;
                    u[i] = (byte) (gray ? 128 : marker ? 90 : c.data.optInt("color_u", 128));
                    v[i] = (byte) (gray ? 128 : marker ? 240 : c.data.optInt("color_v", 128));
                }
            }
        }
        return new byte[][]{y, u, v};
    }

    /** 16-bit little-endian mono PCM of the camera's microphone: its tone, continuing at the given sample. */
    private static byte[] sound(Camera c, long fromSample, int samples) {
        byte[] pcm = new byte[samples * 2];
        double hz = c.data.optInt("tone_hz", 440);
        for (int i = 0; i < samples; i++) {
            int s = (int) (6000 * Math.sin(2 * Math.PI * hz * (fromSample + i) / AUDIO_RATE));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    // ---------------------------------------------------------------- snapshot server

    private static synchronized String base() {
        if (http == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                        Integer.getInteger("standin.http.port", 0)), 0);
                server.createContext("/", StandInCloud::serve);
                // started from a daemon thread, so that the server's own thread is a daemon too
                Thread starter = new Thread(server::start);
                starter.setDaemon(true); starter.start(); starter.join();
                http = server;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stand-in HTTP server cannot start", e);
            }
        }
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
        byte[] body = null;
        synchronized (LOCK) {
            if (path.startsWith("/rec/")) {
                String[] p = path.split("/");
                Camera c = p.length == 4 ? cameras.get(p[2]) : null;
                Long start = c == null || !path.endsWith(".jpg") ? null : recordingOf(c, path);
                if (start != null) body = jpeg(c, start * 1000, false);
            } else if (path.endsWith(".jpg")) {
                Camera c = cameras.get(path.substring(1, path.length() - 4));
                Session s = query != null && query.matches("h=\\d+") ? sessions.get(Long.parseLong(query.substring(2))) : null;
                // a session without the camera's keys gets the cloud's 320 x 240 black picture
                if (c != null && c.online) body = jpeg(c, System.currentTimeMillis(), s == null || !authorised(s, c));
            }
        }
        if (body == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] jpeg(Camera c, long timeMs, boolean denied) {
        int w = denied ? 320 : 160, h = denied ? 240 : 120;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        if (!denied) {
            byte[][] yuv = picture(c, w, h, timeMs);
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int i = row / 2 * (w / 2) + col / 2;
                    double lum = yuv[0][row * w + col] & 0xff, cb = (yuv[1][i] & 0xff) - 128, cr = (yuv[2][i] & 0xff) - 128;
                    int r = clamp(lum + 1.402 * cr), g = clamp(lum - 0.344 * cb - 0.714 * cr), b = clamp(lum + 1.772 * cb);
                    image.setRGB(col, row, r << 16 | g << 8 | b);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, v));
    }
}

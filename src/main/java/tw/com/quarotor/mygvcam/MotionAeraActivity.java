/*
 * Reads the current mask indices and the device id from the intent, fills a list of 1024 cell
 * states from them, and loads the camera snapshot on a background task. Once the snapshot is back
 * and the container has a size, a RectMaskView is sized to the drawn image and redrawn from the
 * shared paintLists on every change. Saving turns the list back into indices, sends them, and
 * waits for the matching reply on the library handler, which closes the screen on success.
 */
package tw.com.quarotor.mygvcam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.mygvcam.myview.RectMaskView;
import tw.com.quarotor.mygvcam.myview.RectMaskView.PaintStatus;

/**
 * Edits a camera's motion area: a 32 x 32 grid over the camera's snapshot, where red cells are
 * left out of motion detection. Touching a cell flips it, and dragging on applies the same change
 * to every cell passed. Saving sends the red cells and returns RESULT_OK, so the settings page
 * reloads the camera's config.
 */
public class MotionAeraActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    private static final int ACTIONBAR_MENU_ITEM_SAVE = 1;
    /**
     * The camera's motion mask is 32 x 32 cells, so cell x, y is index x + 32 * y.
     */
    private static final int GRID_COUNT = 32;

    private long deviceId;
    /**
     * May be null if the extras carry no list; onCreate then starts with every cell unselected.
     */
    private ArrayList<Integer> motionAreaUnDetectList;
    /**
     * Holds exactly 1024 entries once onCreate has run. The touch listener writes to it, the mask
     * view draws it, and saveMotionArea reads it.
     */
    private final ArrayList<PaintStatus> paintLists = new ArrayList<>();
    private RelativeLayout vg_snapshotContainer;
    private ImageView iv_snapShot;
    private RectMaskView rectMaskView;
    private ProgressDialog progressDialog;
    /**
     * Stays -1 until a save is sent, so no reply can match before that.
     */
    private long modifyRequestId = -1;

    private Handler geoLibCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 32 is the reply to the config change sent by saveMotionArea.
            if (msg.what == 32 && msg.getData().getLong("requestId") == modifyRequestId) {
                closeProgressDialog();
                // On success the screen returns RESULT_OK and closes. On failure it stays open
                // with the edits kept, so the user can try again.
                if (msg.getData().getBoolean("requestResult")) {
                    Toast.makeText(MotionAeraActivity.this, R.string.dialog_message_success_change_info, Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    connectFailed();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motion_aera_activity);

        Bundle bundle = getIntent().getExtras();
        // The value under this key is cast to a list of cell indices; an absent key gives null,
        // which is handled below.
        motionAreaUnDetectList = (ArrayList<Integer>) bundle.getSerializable("cloudDeviceConfigInfoBean");
        deviceId = bundle.getLong("deviceId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.motion_area_title);

        vg_snapshotContainer = (RelativeLayout) findViewById(R.id.vg_snapshot_container);
        iv_snapShot = (ImageView) findViewById(R.id.iv_snap_shot);

        // The listed indices are the cells already left out of detection.
        for (int i = 0; i < GRID_COUNT * GRID_COUNT; i++) {
            paintLists.add(PaintStatus.UNSELECT);
        }
        if (motionAreaUnDetectList != null) {
            for (Integer index : motionAreaUnDetectList) {
                // Indices that are null or outside 0..1023, such as -1 or 1024, are skipped
                // instead of throwing.
                if (index != null && index >= 0 && index < paintLists.size()) {
                    paintLists.set(index, PaintStatus.SELECT);
                }
            }
        }

        // Registered before any request is sent so the save reply cannot be missed, and removed in
        // onDestroy.
        lib.addToHandlerList(geoLibCallBackHandler);
        // The URL is built on the main thread; only the download runs in the background.
        final String snapShotUrl = lib.sendFavorDevicesGetDataRequest_getSnapshotUrl(deviceId);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Returns null on any IOException, and addMaskView then draws the grid without an
                // image.
                return getBitmapFromURL(snapShotUrl);
            }

            @Override
            protected void onPostExecute(final Bitmap bitmap) {
                // The result may arrive after the user has left, and no view is added to a closing
                // screen.
                if (isFinishing()) {
                    return;
                }
                // The grid is sized from the container, so it waits for the container's layout.
                if (vg_snapshotContainer.getWidth() > 0) {
                    addMaskView(bitmap);
                } else {
                    vg_snapshotContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removed at once so the mask is added only on the first layout, not
                            // on every later one.
                            v.removeOnLayoutChangeListener(this);
                            addMaskView(bitmap);
                        }
                    });
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lib.removeFromHandlerList(geoLibCallBackHandler);
        closeProgressDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(Menu.NONE, ACTIONBAR_MENU_ITEM_SAVE, Menu.NONE, getString(R.string.motion_area_save));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ACTIONBAR_MENU_ITEM_SAVE:
                saveMotionArea();
                return true;
            case android.R.id.home:
                // Leaving without saving keeps the camera's motion area unchanged.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void saveMotionArea() {
        // Collects the index of every selected cell in ascending order; an empty list means no
        // cell is red.
        ArrayList<Integer> unDetectList = new ArrayList<>();
        for (int i = 0; i < paintLists.size(); i++) {
            if (PaintStatus.SELECT.equals(paintLists.get(i))) {
                unDetectList.add(i);
            }
        }
        progressDialog = ProgressDialog.show(this, "", getString(R.string.dialog_please_wait));
        modifyRequestId = lib.modifyCloudCamConfigInfoForMotionArea(deviceId, unDetectList);
        // A non-positive id means nothing was sent, so no reply will close the dialog.
        if (modifyRequestId <= 0) {
            closeProgressDialog();
            connectFailed();
        }
    }

    /**
     * Lays the grid over the part of the container the snapshot is drawn in (FIT_CENTER). Without
     * a snapshot the grid covers the whole container.
     */
    private void addMaskView(Bitmap bitmap) {
        // Starts from the full container size, which is the size used when no snapshot loaded.
        int width = vg_snapshotContainer.getWidth();
        int height = vg_snapshotContainer.getHeight();
        if (bitmap != null) {
            iv_snapShot.setImageBitmap(bitmap);
            iv_snapShot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // FIT_CENTER scales by the smaller ratio. For example, a 640 x 480 image in a 1080 x
            // 1200 container gives min(1.6875, 2.5) = 1.6875 and a grid of 1080 x 810.
            float scaleFactor = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            width = Math.round(bitmap.getWidth() * scaleFactor);
            height = Math.round(bitmap.getHeight() * scaleFactor);
        } else {
            Log.e(TAG, "snapshot not loaded, deviceId:" + deviceId);
        }
        rectMaskView = new RectMaskView(this);
        rectMaskView.setPaintColor(Color.RED, Color.YELLOW, Color.BLUE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Centred like the FIT_CENTER image, so the grid and the picture share the same rectangle.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        vg_snapshotContainer.addView(rectMaskView, params);
        // Draws the state loaded from the intent before any touch.
        rectMaskView.onDrawRect(paintLists);
        rectMaskView.setOnTouchListener(new View.OnTouchListener() {
            // Kept across the events of one gesture, and each ACTION_DOWN sets it afresh.
            private PaintStatus paintMode = PaintStatus.SELECT;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Computed for every event, including UP and CANCEL, which change nothing.
                int index = findCellIndex(v, event.getX(), event.getY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The first cell decides whether this gesture adds or removes cells.
                        paintMode = PaintStatus.SELECT.equals(paintLists.get(index)) ? PaintStatus.UNSELECT : PaintStatus.SELECT;
                        paintLists.set(index, paintMode);
                        rectMaskView.onDrawRect(paintLists);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only cells whose state differs are written and redrawn, so moving within
                        // one cell does not redraw each time.
                        if (!paintMode.equals(paintLists.get(index))) {
                            paintLists.set(index, paintMode);
                            rectMaskView.onDrawRect(paintLists);
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the MOVE events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * Touches outside the view are clamped to the nearest edge cell.
     */
    private int findCellIndex(View view, float x, float y) {
        // Scales the touch point into grid units; for example, x = 540 on a 1080-wide view gives
        // 540 * 32 / 1080 = 16. Math.max keeps a zero width from being a divisor.
        int column = (int) (x * GRID_COUNT / Math.max(1, view.getWidth()));
        int row = (int) (y * GRID_COUNT / Math.max(1, view.getHeight()));
        // Without the clamp, a drag past the right edge would give column 32, which points into
        // the next row or past the end of the list.
        column = Math.max(0, Math.min(GRID_COUNT - 1, column));
        row = Math.max(0, Math.min(GRID_COUNT - 1, row));
        return column + row * GRID_COUNT;
    }

    private static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and addMaskView treats that
            // like a failed download.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only shows the toast; callers close the dialog first when one is open.
     */
    private void connectFailed() {
        Toast.makeText(this, getString(R.string.dialog_connection_msg) + " "
                + getString(R.string.dialog_please_try_again), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the field, so a second call from onDestroy does nothing.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}

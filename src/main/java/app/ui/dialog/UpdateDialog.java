/*
 * Drives an in-app update. The action button downloads the APK from downloadUrl into the public
 * Downloads folder and shows progress on both the dialog and a low-importance notification, then
 * opens the package installer. The downloading and installReady flags, set by the download
 * callbacks, decide what the next tap does: reopen the installer, download again if the file is
 * gone, or be ignored while a download runs. forceUpdate keeps the dialog uncancelable after the
 * download ends.
 */
package app.ui.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.base.BaseDialog;
import com.base.R;
import com.base.action.AnimAction;
import com.base.https.EasyHttp;
import com.base.https.listener.OnDownloadListener;
import com.base.https.model.HttpMethod;
import com.base.toast.ToastUtils;
import com.zennerio.app.base.AppConfig;
import com.zennerio.app.widget.LastLineSpaceTextView;

import java.io.File;

public final class UpdateDialog extends BaseDialog.Builder<UpdateDialog> {

    public final TextView actionButton;
    public final TextView cancelButton;
    public final TextView versionView;
    public final ProgressBar progressBar;
    public final LastLineSpaceTextView contentView;
    /**
     * Must be non-empty and start with http for startDownload to go ahead.
     */
    public String downloadUrl;
    /**
     * When true, the dialog never becomes cancelable, because only onEnd re-enables cancel and it
     * checks this flag first.
     */
    public boolean forceUpdate;
    /**
     * downloading is true from onStart until onEnd. installReady becomes true only in onComplete
     * and is cleared by the next onStart.
     */
    public boolean downloading, installReady;
    /**
     * Set by startDownload. createInstallIntent and the install-ready branch of onClick read it,
     * so a download must have begun before either runs.
     */
    public File apkFile;

    public UpdateDialog(Context context) {
        super(context);

        setContentView(R.layout.update_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        setBackgroundDimAmount(0.5f);

        this.versionView = findViewById(R.id.versionTextView);
        this.contentView = findViewById(R.id.contentTextView);
        this.progressBar = findViewById(R.id.progressView);
        this.actionButton = findViewById(R.id.actionTextView);
        this.cancelButton = findViewById(R.id.updateCancelTextView);

        setOnClickListener(actionButton, cancelButton);
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        String url = downloadUrl;
        // The prefix check accepts both http and https URLs and rejects an empty URL.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            ToastUtils.show("更新地址有误");
            return;
        }
        setCancelable(false);
        NotificationManager manager = getSystemService(NotificationManager.class);

        // The app's uid serves as a fixed notification id, so progress, completion and cancel all
        // act on the same entry.
        int notifyId = getContext().getApplicationInfo().uid;
        String channelId;
        // Android 8.0 and later need a channel. It is created silent, with no lights, vibration or
        // sound, at low importance. Creating it again with the same id reuses the existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.update_notification_channel_id),
                    getString(R.string.update_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            channelId = channel.getId();
        } else {
            // Older versions ignore the channel id.
            channelId = "";
        }
        // One builder is reused for every progress and completion update. setOnlyAlertOnce keeps
        // the repeated notify calls from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The file name is the app name plus versionView's current text. For example, name X and
        // version 1.2 give X_v1.2.apk, so versionView must be filled before the download starts.
        apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                String.format("%s_v%s.apk", getString(R.string.app_name), versionView.getText().toString()));
        EasyHttp.download(getDialog())
                .method(HttpMethod.GET)
                .file(apkFile)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        downloading = true;
                        installReady = false;
                        // The cancel button is hidden for the rest of this dialog's life; nothing
                        // here shows it again.
                        cancelButton.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        actionButton.setText(R.string.update_status_start);
                    }

                    @Override
                    public void onComplete(File file) {
                        // On completion the notification moves to 100%, opens the installer when
                        // tapped and can be swiped away. Android 12 and later need an explicit
                        // mutability flag, so FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT on
                        // older versions.
                        manager.notify(notifyId, builder.setContentText(String.format(getString(R.string.update_status_successful), 100))
                                .setProgress(100, 100, false)
                                .setContentIntent(PendingIntent.getActivity(getContext(), 1, createInstallIntent(),
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT))
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .build());

                        actionButton.setText(R.string.update_status_successful);
                        installReady = true;
                        // The installer also opens right away; the notification stays as a second
                        // way to reach it.
                        getContext().startActivity(createInstallIntent());
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // On failure the notification is removed and the partial file deleted, so
                        // the next tap starts a fresh download.
                        manager.cancel(notifyId);
                        actionButton.setText(R.string.update_status_failed);
                        file.delete();
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        // progress is a percentage. For example, 42 fills the bar to 42 and goes
                        // into the running-status text, while the notification stays ongoing so it
                        // cannot be swiped away.
                        actionButton.setText(String.format(getString(R.string.update_status_running), progress));
                        progressBar.setProgress(progress);
                        manager.notify(notifyId, builder.setContentText(String.format(getString(R.string.update_status_running), progress))
                                .setProgress(100, progress, false)
                                .setAutoCancel(false)
                                .setOngoing(true)
                                .build());
                    }

                    @Override
                    public void onEnd(File file) {
                        // Resets the bar and clears downloading, so the action button accepts taps
                        // again.
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.GONE);
                        downloading = false;

                        if (!forceUpdate) {
                            setCancelable(true);
                        }
                    }

                })
                .start();
    }

    /**
     * 创建安装 Intent
     */
    public final Intent createInstallIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(getContext(), AppConfig.getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == actionButton) {
            // With no URL, the tap only shows a toast.
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtils.show("下载地址不存在");
                return;
            }

            // After a finished download, a tap reopens the installer if the file still exists, and
            // downloads again otherwise.
            if (installReady) {
                if (apkFile.isFile()) {
                    getContext().startActivity(createInstallIntent());
                } else {
                    startDownload();
                }
                return;
            }

            // Taps during a running download are ignored.
            if (downloading) {
                return;
            }

            startDownload();
        }
    }

}

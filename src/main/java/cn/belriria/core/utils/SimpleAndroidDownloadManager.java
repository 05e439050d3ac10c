/*
 * Downloads an APK through the system download manager and opens the package installer when that
 * download finishes. init must run first: it keeps the context and service and registers a
 * completion receiver. downloadAPK enqueues a request and records its id in a shared set. The
 * receiver opens the installer only for ids in that set, then drops the id. After clear
 * unregisters the receiver, finished downloads no longer open the installer.
 */
package cn.belriria.core.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public enum SimpleAndroidDownloadManager
{
    /**
     * The single enum constant holds all shared state, so every caller sees the same id set and
     * receiver.
     */
    getInstance;


    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver receiverForDownloadComplete;
    /**
     * Ids enqueued by downloadAPK whose completion has not yet been handled; completion broadcasts
     * for any other download are ignored.
     */
    private Set<Long> downloadIdCache = new HashSet<Long>();


    public void init( Context context )
    {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService( Context.DOWNLOAD_SERVICE );
        this.receiverForDownloadComplete = new BroadcastReceiver()
        {
            @Override
            public void onReceive( Context context, Intent intent )
            {
                if ( intent.getAction().equals( DownloadManager.ACTION_DOWNLOAD_COMPLETE ) )
                {
                    // A broadcast without the extra yields 0, which is acted on only if 0 is in
                    // the set.
                    long downloadId = intent.getLongExtra( DownloadManager.EXTRA_DOWNLOAD_ID, 0 );
                    if ( downloadIdCache.contains( downloadId ) )
                    {
                        installAPK( SimpleAndroidDownloadManager.this.downloadManager.getUriForDownloadedFile( downloadId ) );
                        // Dropping the id means a repeated broadcast for the same download does
                        // not open the installer a second time.
                        downloadIdCache.remove( downloadId );
                    }
                }
            }
        };
        context.registerReceiver( receiverForDownloadComplete, new IntentFilter( DownloadManager.ACTION_DOWNLOAD_COMPLETE ) );
    }


    public void clear()
    {
        // The null check makes a second call to clear do nothing, and a call before init as well,
        // since the receiver is still null then.
        if ( receiverForDownloadComplete != null )
        {
            context.unregisterReceiver( receiverForDownloadComplete );
            receiverForDownloadComplete = null;
        }
    }


    public void downloadAPK( String apkDownloadUrl, String apkName )
    {
        // A null or empty URL enqueues nothing and records no id.
        if ( TextUtils.isEmpty( apkDownloadUrl ) == false )
        {
            Uri uri = Uri.parse( apkDownloadUrl );
            DownloadManager.Request request = new DownloadManager.Request( uri );

            //设置下载文件保存的路径和文件名
            request.setDestinationInExternalPublicDir( "download", apkName );
            request.setDescription( "软件新版本下载" );
            request.setMimeType( "application/vnd.android.package-archive" );
            //设置支持网络条件类型 (移动网络和WIFI)
            request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI );
            //在系统下载管理界面中可见
            request.setVisibleInDownloadsUi( true );
            long downloadId = downloadManager.enqueue( request );
            // Recording the id is what lets the completion receiver recognise this download as one
            // to install.
            downloadIdCache.add( downloadId );
        }
    }


    private void installAPK( Uri uri )
    {
        // 下载失败时没有文件可以安装
        if ( uri == null )
        {
            return;
        }
        Intent intent = new Intent( Intent.ACTION_VIEW );
        // FLAG_ACTIVITY_NEW_TASK  If set, this activity will become the start of a new  task on this history stack.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );//since non-activity context not have stack,should use this flag;
        intent.setDataAndType( uri, "application/vnd.android.package-archive" );
        // 下载管理器给的是 content uri, 安装程序需要读它的权限
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        context.startActivity( intent );
    }
}

/*
 * Downloads an archive over HTTP into a folder on external storage, unpacks it there and then
 * deletes the archive. Progress, failure and stop requests pass through static fields of
 * Variables. DownloadFileAsync does the work on a background thread in doInBackground: it
 * connects, streams the body to a file in 1024-byte chunks, unzips beside it, then scans and logs
 * an event. onPostExecute later deletes the archive and shows a toast unless prO records a
 * failure. Setting Variables.closer elsewhere stops the chunk loop and leads to the cleanup branch
 * that removes the partial file.
 */
package com.ralberel.packages.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.ralberel.packages.elements.ElementList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileManagerOther {

	
	private static final String TAG = "FileManagerOther";



	/**
	 * Shows the no-network message centred for the short duration; like any Toast it needs a
	 * thread with a Looper, such as the main thread.
	 */
	public static void toaster(Context context){
		Toast toast = Toast.makeText(context, "No network connection. Please check your mobile internet.", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * Checks for network connection
	 */
	private static boolean isOnline(Context context) {
		// Yields false when there is no active network, since getActiveNetworkInfo then returns
		// null, and otherwise reports whether that network is connected.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnected());
	}

    /**
     * Single-use task whose execute argument is the download URL; the context serves the
     * connectivity check and the toast, and the ElementList gives the target folder and an
     * optional file name. Connection, streams and file are kept in fields so the cleanup in
     * doInBackground, onCancelled and onPostExecute can all reach them.
     */
    public static class DownloadFileAsync extends AsyncTask<String, String, String> {
        @SuppressLint("StaticFieldLeak")
		private Context context;	
		private InputStream input;
        private OutputStream output;
        private File file;
        private File dir =null;
        private String fileName = null;
        private String fileExt;
        boolean  isStarted = true;
        private String[] scanPaths = null;
        private ElementList elementList;
        private Handler handler = new Handler();
        private boolean isRunning = true;
        private HttpURLConnection mHttpURLConnection;

        public DownloadFileAsync(Context context, ElementList elementList) {
            this.context = context;
            this.elementList = elementList;}


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                long total = 0;
                try
                {
                    // Only params[0] is read; a malformed URL throws here into the outer catch,
                    // where output is still null, so prO is left unchanged.
                    URL url = new URL(params[0]);
                    Log.d(TAG, "doInBackground: URL " + url);
					// When offline no connection is opened: the progress fields are reset and a
					// bare Exception jumps to the outer catch with output and file still null, so
					// prO stays 0 and onPostExecute has nothing to delete or report.
					if(isOnline(context)) {
					mHttpURLConnection = (HttpURLConnection) url.openConnection();
					mHttpURLConnection.setRequestMethod("GET");
					mHttpURLConnection.setRequestProperty("Connection", "close");
					// Connecting may take at most 10 seconds and each read may wait at most 30
					// seconds; a timeout surfaces as an exception from connect or read.
					mHttpURLConnection.setConnectTimeout(10000);
					mHttpURLConnection.setReadTimeout(30000);
					mHttpURLConnection.setInstanceFollowRedirects(true);
					mHttpURLConnection.setUseCaches(false);
					mHttpURLConnection.setDoInput(true);
					mHttpURLConnection.connect(); }
					else {
						try {
							Log.d(TAG, "mHttpURLConnection.disc_starter");
						if(mHttpURLConnection!=null){mHttpURLConnection = null;} Log.d(TAG, "mHttpURLConnection.disc_finished"); }
						catch (Exception e){e.printStackTrace();}
									Variables.prO = 0;

            Variables.prgO = 0;
            Variables.PPP = 0;
            Variables.prggO = 0;
											throw new Exception();
					}

					int responseCode =	mHttpURLConnection.getResponseCode();
                    // Statuses of 400 and above set prO before throwing; file is still null here,
                    // so onPostExecute skips its reset and prO stays 1 after the task.
                    if (responseCode >= 400) {
                        Log.d("ANDRO_ASYNC", "error: " + responseCode);
                        Variables.prO=1;
                        throw new Exception();
                    }
					int lenghtOfFile = mHttpURLConnection.getContentLength();

							Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                    //input stream to read file - with 8k buffer
                    input = new BufferedInputStream(mHttpURLConnection.getInputStream());
	                String path = url.getPath();
	                // The extension is what follows the last dot of the URL path: for
	                // /files/pack.zip it is zip, giving MyPack.zip when the saved name is MyPack,
	                // or pack.zip from the path's last segment when the saved name is empty.
	                fileExt = path.substring(path.lastIndexOf('.') + 1);
	                if(!(elementList.getNameSavedFile().equals(""))) {fileName = elementList.getNameSavedFile() + "." + fileExt;}
	                else {fileName = path.substring(path.lastIndexOf('/') + 1);}
		        Log.d(TAG, "doInBackground: Externsion File " + fileExt);
                File extStore = Environment.getExternalStorageDirectory();
				// The saved path is appended to the storage root without a separator, so a value
				// such as /Mods yields a Mods folder under the root; mkdirs creates any missing
				// folders and leaves an existing one as is.
				dir = new File (extStore.getAbsolutePath() + elementList.getPathSavedFile());
				dir.mkdirs();		  
				file = new File(dir, fileName);
                // Opening the stream creates or truncates the file, and from here on a non-null
                // output tells the outer catch that the run got past the connection stage.
                output = new FileOutputStream(file);               

                    // The same buffer is reused later for copying zip entries.
                    byte data[] = new byte[1024];

							// the end of the stream ends the loop through the break; a read failure of a
							// running task goes on to the outer catch, a cancelled one to the else branch
							downloadLoop:
							try {
							// Besides end of stream, the loop also stops after the current chunk
							// once another thread sets Variables.closer; the check below then
							// skips unpacking.
							do {

										int count = input.read(data);
										// The end of the stream leaves without reaching write().
										// The break exits the labelled try block.
										if (count == -1){break downloadLoop;}
										else{
											total += count;
											// publishing the progress....
											// After this onProgressUpdate will be called
                                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                                            // Percentage read so far, computed in long before
                                            // dividing: after 51200 of 204800 bytes,
                                            // 51200*100/204800 = 25.
                                            Variables.prggO = (total * 100) / lenghtOfFile;
                                            Log.d(TAG, "PROGRESS PRGG " + Variables.prggO);
                                            // prgO becomes 1 once the first chunk has been read,
                                            // marking that progress has started.
                                            Variables.prgO = 1;

											// writing data to file
											output.write(data, 0, count);}
								}                          while (!Variables.closer);

								Log.d(TAG, "closer " + Variables.closer);

										Log.d(TAG, "closer break");
							}
							catch (Exception e){if (!isCancelled()) throw e;}


                    // Unpacking runs only for a download that neither was cancelled nor stopped
                    // through closer; either of those takes the cleanup branch instead.
                    if(!(isCancelled()) && !Variables.closer){
						Log.d(TAG, "zis begin");
						File zipFile = file;
				ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
				try {

								Log.d(TAG, "zis in stream");
				ZipEntry zipEntry = zis.getNextEntry();
				long size = zipFile.length();
				// Canonical target folder with a trailing separator, so a sibling folder such as
				// Mods2 does not pass the prefix test meant for Mods.
				String dirPath = dir.getCanonicalPath() + File.separator;
				// A cancel between entries ends the unpacking, leaving files already written in
				// place; the scan and event below still run.
				while (zipEntry != null && !isCancelled()) {
											Log.d(TAG, "zipEntry != null");

					String unzipFilePath = dir + "/" + zipEntry.getName();
					File newFile = new File(unzipFilePath);

					// skip entries that would be written outside the target folder
					if (!newFile.getCanonicalPath().startsWith(dirPath)) {
						zis.closeEntry();
						zipEntry = zis.getNextEntry();
						continue;
					}

					if (!zipEntry.isDirectory()) {
												Log.d(TAG, "! zipEntry.isDirectory()");
									// The entry's folders are made first, so archives without
									// directory entries unpack too.
									newFile.getParentFile().mkdirs();
									FileOutputStream fos = new FileOutputStream(unzipFilePath);
				int byteCount = 0;
				try {
				// Copies the entry until read reports its end; the finally closes the output file
				// even when the copy throws, and that exception reaches the outer catch, which
				// sets prO.
				while ((byteCount = zis.read(data)) > 0) {
					fos.write(data, 0, byteCount);
									}
				} finally { fos.close(); }
									
								} else {
												Log.d(TAG, "zipEntry.isDirectory()");
						newFile.mkdirs();
					}
				// closeEntry skips any unread rest of the entry so getNextEntry starts at the next
				// header.
				zis.closeEntry();
									
									zipEntry = zis.getNextEntry();
									
								}
				} finally { zis.close(); }
                    
                    // The media scan is given the archive's path, and its completion listener
                    // ignores the result.
                    scanPaths = new String[] {file.toString()};	  
					MediaScannerConnection.scanFile(context, scanPaths, null, new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {
						}
					});
					// Reached only after a complete download and unpacking, naming the saved file.
					Helper.sendEventFireBase(context, context.getPackageName(), "DownloadFile", fileName);
					}
					else {
						Log.d(TAG, "isCancelled");
						// A cancelled task never reaches onPostExecute, and after a closer stop
						// the file is already gone when it runs, so the partial archive is removed
						// here.
						if(file!=null){try {file.delete();}catch( Exception ex){Log.d(TAG, "Error deleting file");}}

						try {Log.d(TAG, "mHttpURLConnection.disc_starter");
							// Nulling the connection and streams after closing them keeps the
							// finally block from closing them a second time.
							if(mHttpURLConnection!=null){mHttpURLConnection.disconnect(); mHttpURLConnection = null;} Log.d(TAG, "mHttpURLConnection.disc_finished");
						}
						catch (Exception e){e.printStackTrace();}
						if(input!=null){Log.d(TAG, "input closing");input.close(); input = null;}
						if(output!=null){Log.d(TAG, "output flushing");output.flush(); output.close(); output = null;}
                        Variables.prO = 0;
                        Variables.prgO = 0;
                        Variables.PPP = 0;
                        Variables.prggO = 0;
					}}catch (Exception e) {
					// A failure once the archive is open, in the download or the unpacking, marks
					// the download failed, so onPostExecute deletes the archive without the toast.
					if(output!=null){Variables.prO = 1;}

                }

                finally{
					Log.d(TAG, "finally");
                    // closer is cleared whichever way the run exits, so a stop raised during this
                    // run is not left set for the next one.
                    Variables.closer = false;
					if(isCancelled()){Log.d(TAG, "isCancelled finally");}
					try {Log.d(TAG, "mHttpURLConnection.disc_starter");
						// The connection is disconnected but not nulled, so onCancelled may
						// disconnect it again.
						if(mHttpURLConnection!=null){mHttpURLConnection.disconnect();} Log.d(TAG, "mHttpURLConnection.disc_finished");
					}
					catch (Exception e){e.printStackTrace();}
					try {if(input!=null){Log.d(TAG, "input closing"); input.close();}}catch (IOException e){e.printStackTrace();}
					// Flush and close sit in separate tries, so a failed flush still lets the
					// close run.
					try {if(output!=null){Log.d(TAG, "output flushing"); output.flush();}}catch (IOException e){e.printStackTrace();}
					try {if(output!=null){Log.d(TAG, "output closing"); output.close();}}catch (IOException e){e.printStackTrace();}}
				Log.d(TAG, "to return");
				Log.d(TAG, "to return null");
				// The result is null; outcomes are recorded in Variables and on disk.
				return null;            
            }
    




        @Override
        protected void onProgressUpdate(String... progress) {

		}


    
        
        /**
         * Runs on the main thread instead of onPostExecute after a cancel, closing whatever the
         * background work left open and resetting the shared progress fields and closer; it does
         * not touch the downloaded file.
         */
        @Override
        protected void onCancelled() {
		super.onCancelled();
			Log.d(TAG, "onCancelled");

			try { if(input!=null){ input.close();}}
			catch (IOException e){e.printStackTrace();}
			try {if(output!=null){output.flush();}}
			catch (IOException e){e.printStackTrace();}
			try {if(output!=null){output.close();}}
			catch (IOException e){e.printStackTrace();}
			try {if(mHttpURLConnection!=null){mHttpURLConnection.disconnect();}}
			catch (Exception e){e.printStackTrace();}

            Variables.prO = 0;
            Variables.prgO = 0;
            Variables.PPP = 0;
            Variables.prggO = 0;
			Variables.closer = false;
        }
        
        
        /**
         * Runs on the main thread after an uncancelled run and deletes the archive, by then
         * unpacked or abandoned; the toast or the silent reset happens only when that delete
         * succeeds, so a missing file or failed delete leaves the fields as they are.
         */
        @Override
        protected void onPostExecute(String result) {
			if (file != null) {
				if (file.exists()) {
					if (file.delete()) {
						// A prO of 1 or more, set on an HTTP error status or a failed download or
						// unpacking, suppresses the toast; the fields are only reset.
						if(Variables.prO>=1){    Variables.prO = 0;

                            Variables.prgO = 0;
                            Variables.PPP = 0;
                            Variables.prggO = 0;
					Log.d("vihod ", String.valueOf(Variables.prO));}
						else {
							// The message shows the configured saved path, not the full external
							// storage path.
							Toast toast = Toast.makeText(context, "Successfully saved to path " + elementList.getPathSavedFile(), Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
                            Variables.prO = 0;

                        Variables.prgO = 0;
                        Variables.PPP = 0;
                        Variables.prggO = 0;
								Log.d("PPP=0", String.valueOf(Variables.PPP));
						Log.d("after del PRG " , String.valueOf(Variables.prgO));
						Log.d(TAG, "downloadComplete: " + file.getName() + " deleted");}}}}
        }                
    }
}

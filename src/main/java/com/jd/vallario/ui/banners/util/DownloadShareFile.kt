package com.jd.vallario.ui.banners.util

import app.util2.AppUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DownloadShareFile {
    companion object

    /**
     * Downloads the file at the given URL to the given path, replacing any existing file
     */
    private fun downloadToUniquePath(urlLink: String, outputFilePathString: String): Boolean{
        var inputStream: BufferedInputStream? = null
        try{

            // Create a URL for the desired page
           val url = URL(urlLink)

            val outputFilePath = File(outputFilePathString)
            // The old file is removed first so new bytes never mix with earlier content.
            if (outputFilePath.exists()) {
                outputFilePath.delete()
            }
            if(!outputFilePath.createNewFile()){
                return true
            }

            /* Open a connection to that URL. */
            val urlConnection = url.openConnection()

            /*
             * Define InputStreams to read from the URLConnection.
             */
            urlConnection.readTimeout = 30000
            // Both timeouts are 30 000 ms (30 s). Without them a stalled server could block the IO
            // thread indefinitely.
            urlConnection.connectTimeout = 30000
            val bufferedInputStream = BufferedInputStream(urlConnection.inputStream, 8192)
            inputStream = bufferedInputStream

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
            val outputStream = FileOutputStream(outputFilePath)
            // use closes the output stream even when a read or write throws.
            outputStream.use { output ->
                val array = ByteArray(8192)
                var x: Int
                // read returns the byte count, or -1 at end. Only the first x bytes are written
                // because the last chunk may be partial.
                while (bufferedInputStream.read(array).also { x = it } != -1) {
                    output.write(array, 0, x)
                }
                output.flush()
            }

        }catch (exception: IOException) {
            AppUtils.recordException(exception, true)
            // Any partially written file stays on disk.
            return false
        } finally {
            // Runs on every path, including the early returns.
            inputStream?.close()
        }

       return true
    }

     /**
      * Runs on the IO dispatcher so blocking network and disk work stays off the caller's thread.
      */
     suspend fun initiateDownload(url: String, unqiuePath : String): Boolean = withContext(Dispatchers.IO) {
        async { downloadToUniquePath(url, unqiuePath) }.await()
    }


}

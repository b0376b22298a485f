/*
 * Asks the admin API for the latest version code and, when it is higher than the caller's, shows a
 * dialog whose button downloads the APK into the cache and opens the package installer on it. The
 * check runs on a Volley queue. The download runs on a plain thread and posts its UI steps back
 * through mainHandler. Failures end silently or with a toast, never with a thrown exception.
 */
package com.example.iptvpremium

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.io.File
import java.net.URL
import org.json.JSONObject

// Mise à jour : demande la dernière version à l'API admin ; si elle est plus récente, propose de
// télécharger l'APK et le confie à l'installateur.
class UpdateManager(private val context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun checkForUpdates(currentVersion: Int, onUpdateFound: () -> Unit) {
        val url = "${AppConfig.ADMIN_API_URL}?route=check_update"
        Volley.newRequestQueue(context).add(StringRequest(Request.Method.GET, url, { response ->
            try {
                val json = JSONObject(response)
                val apkUrl = json.optString("apk_url", "")
                // A missing version_code reads as 0 and an empty apk_url blocks the offer: current
                // 12 against version_code 13 with a URL shows the dialog, and 13 against 13 does
                // nothing.
                if (json.optInt("version_code", 0) > currentVersion && apkUrl.isNotEmpty()) {
                    onUpdateFound()
                    showUpdateDialog(apkUrl)
                }
            } catch (e: Exception) {
                // Réponse illisible : pas de mise à jour
            }
        }, {}))
    }

    private fun showUpdateDialog(apkUrl: String) {
        // It cannot be cancelled and has one button, so it closes only by starting the download.
        // The context must be able to show a dialog, as an Activity can.
        AlertDialog.Builder(context)
            .setTitle("Mise à jour disponible")
            .setMessage("Une nouvelle version de l'application est disponible.")
            .setCancelable(false)
            .setPositiveButton("Mettre à jour") { _, _ -> downloadAndInstall(apkUrl) }
            .show()
    }

    private fun downloadAndInstall(apkUrl: String) {
        Toast.makeText(context, "Téléchargement de la mise à jour…", Toast.LENGTH_SHORT).show()
        // Runs off the main thread, where Android forbids network calls.
        Thread {
            try {
                val apk = File(context.cacheDir, "update.apk")
                URL(apkUrl).openStream().use { input -> apk.outputStream().use { input.copyTo(it) } }
                // The authority must match a FileProvider in the manifest whose paths cover
                // cacheDir. If it does not, this throws and the catch shows the failure toast.
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apk)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/vnd.android.package-archive")
                    // Lets the installer read the content URI. NEW_TASK allows starting it from a
                    // context that is not an Activity.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mainHandler.post { context.startActivity(intent) }
            } catch (e: Exception) {
                mainHandler.post { Toast.makeText(context, "Échec du téléchargement", Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }
}

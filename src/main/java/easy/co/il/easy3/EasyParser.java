/*
 * Downloads a URL and parses the response either as JSON into jsonObject or as an XML DOM into
 * doc, and reports the outcome as an AppTools status string instead of throwing. Both paths retry
 * once after a 200 ms pause. The parsed result lives in an instance field, so callers read doc or
 * jsonObject only after DownLoadComplete comes back. A failed call leaves the previous value in
 * place.
 */
package easy.co.il.easy3;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EasyParser {
    Document doc;
    JSONObject jsonObject;
    private static final String tag = "easy.co.il.EasyParser";

    /**
     * Returns DownLoadComplete after storing the parsed object, Error_Io when both fetches give
     * null, and Error_Parse when the text is not a JSON object (for example, an array such as
     * "[1]" makes the JSONObject constructor throw).
     */
    protected String downloadJson(String url) {
        String jsonToParse = null;
        jsonToParse = AppTools.httpGetString(url);
        Trace.d(tag, "httpGetString done");

        // handle null result -> retry one more time
        if (jsonToParse == null) {
            try {
                // An interrupt is only logged, and the retry still runs.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            jsonToParse = AppTools.httpGetString(url);
            Trace.d(tag, "httpGetString Second time!!");
        }

        // handle connection error
        if (jsonToParse == null)
            return AppTools.Error_Io;
        else {

            // try to create new json object
            try {
                jsonObject = new JSONObject(jsonToParse);
                return AppTools.DownLoadComplete;
            } catch (Exception e) {
                e.printStackTrace();
                return AppTools.Error_Parse;
            }
        }
    }

    protected String downloadDoc(String url) {
        String res = downloadDocOnce(url);
        Trace.d(tag, "downloadDocOnce done");

        // handle errors- retry
        if (!res.equalsIgnoreCase(AppTools.DownLoadComplete)) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            res = downloadDocOnce(url);
            Trace.d(tag, "downloadDocOnce Second time!!");
        }
        return res;
    }

    /**
     * Makes one attempt and maps each exception type to its own status string. The URL must be
     * http or https, because the connection is cast to HttpURLConnection.
     */
    protected String downloadDocOnce(String url) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            /* forming the java.net.URL object */
            URL urlto = new URL(url);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = null;
            db = dbf.newDocumentBuilder();
            // The Firebase Performance wrapper records the request while keeping the
            // HttpURLConnection behaviour.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlto.openConnection());
            // A connect or read timeout surfaces as an IOException and so yields Error_Io.
            urlConnection.setConnectTimeout(AppTools.timeoutMs);
            urlConnection.setReadTimeout(AppTools.timeoutMs);

            in = new BufferedInputStream(urlConnection.getInputStream());
            // doc is replaced only when parsing succeeds.
            doc = db.parse(new InputSource(in));

            return AppTools.DownLoadComplete;
        } catch (MalformedURLException e) {
            return AppTools.Error_MalformedURL;

        } catch (ParserConfigurationException e) {
            return AppTools.Error_ParserConfiguration;
        } catch (SAXException e) {
            return AppTools.Error_SAX;
        } catch (IOException e) {
            e.printStackTrace();
            return AppTools.Error_Io;
        } finally
        /* for closing the connection */
        {
            // This block runs on every path. If closing the stream throws, its return replaces the
            // pending result with Error_Io, even after a successful parse.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    return AppTools.Error_Io;
                }
            }
        }
    }
}

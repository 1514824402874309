/*
 * Loads one asset file line by line into a single string, decoding it as UTF-8 and closing the
 * reader on every path.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.address;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text file from the app's assets, e.g. the province / city / district list
 * (province.json) behind the address picker.
 */
public class GetJsonDataUtil {

    /**
     * The whole file as text (UTF-8); an empty string when it can't be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder json = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            // The charset is named explicitly, so the result does not depend on the device's
            // default encoding.
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line endings, so each line gets a '\n' back; CRLF files come
                // out with plain '\n', and any non-empty result ends in '\n'.
                json.append(line).append('\n');
            }
        } catch (IOException e) {
            // A failure while opening yields an empty string, while a failure partway through
            // returns the lines read so far.
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the asset stream; reader is still null when open()
            // failed, so there is nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return json.toString();
    }
}

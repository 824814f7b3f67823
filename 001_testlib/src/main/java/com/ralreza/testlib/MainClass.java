/*
 * Downloads a JSON array of entries over HTTP when constructed, parses it into DataFromWeb
 * objects, and then hands out a random entry or the entry count. The constructor calls sendGet,
 * which opens the connection and passes the reader to parsingResponse; that method fills mDataList
 * and sets mIsParsedData once the array closes. Callers should check getIsParsedData or
 * getArraySize, because a failed request leaves the list empty or partly filled.
 */
package com.ralreza.testlib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.stream.JsonParser;

public class MainClass {
    private static final String TAG_CREATED = "created";
    private static final String TAG_TYPE = "type";
    private static final String TAG_IMG = "img";
    private static final String TAG_URL = "url";
    private static final String TAG_DATA = "data";
    private static final String TAG_TEXT = "text";
    private static final String TAG_USER = "user";
    private static final String TAG_NAME = "name";
    private static final String TAG_COUNTRY = "country";

    private static String mURL = "http://api.example/questions";
    private ArrayList<DataFromWeb> mDataList = new ArrayList<DataFromWeb>();
    /**
     * Becomes true only when the parser reaches an array end, so it stays false if the request or
     * the parse fails before that.
     */
    private boolean mIsParsedData = false;

    public MainClass() {
        // The request runs inside the constructor, so creating an instance blocks until the
        // response has been read or the request fails.
        sendGet();
    }

    /**
     * Connection, I/O and JSON errors are only printed; the list keeps the entries parsed before
     * the error.
     */
    private void sendGet() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(mURL).openConnection();
            conn.setRequestMethod("GET");

            // Try-with-resources closes the reader before the finally block disconnects the
            // connection.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                parsingResponse(in);
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException ex) {
            System.out.println("MalformedURLException : " + ex.getMessage());
        } catch (IOException ex) {
            System.out.println("IOException : " + ex.getMessage());
        } catch (JsonException ex) {
            System.out.println("JsonException : " + ex.getMessage());
        }
    }

    /**
     * Walks the JSON as a stream of events; the depth of objects decides whether an object starts
     * a new entry or is nested under a field.
     */
    private void parsingResponse(Reader in) {
        JsonParser parser = Json.createParser(in);
        // Holds the last key seen and is reset after each value, so a value with no key before it
        // matches none of the tags.
        String key = "";
        DataFromWeb data = null;
        int depth = 0;

        while(parser.hasNext()) {
            JsonParser.Event event = parser.next();
            switch (event) {
                case START_ARRAY:
                    // Each array start replaces the list and drops anything collected before it.
                    mDataList = new ArrayList<DataFromWeb>();
                    break;
                case START_OBJECT:
                    // An object begins a new entry only at the top level; objects nested under a
                    // key fill the current entry.
                    if(depth == 0) {
                        data = new DataFromWeb();
                    }
                    depth++;
                    break;
                case KEY_NAME:
                    key = parser.getString();
                    break;
                case VALUE_STRING:
                case VALUE_NUMBER:
                    // Keys not listed here are ignored, as are boolean and null values. Both url
                    // and text write the detail text, so when an entry has both, the one later in
                    // the stream wins.
                    switch (key) {
                        case TAG_CREATED:
                            // getInt truncates a decimal number to its integer part.
                            data.setCreated(parser.getInt());
                            break;
                        case TAG_TYPE:
                            data.setType(parser.getString());
                            break;
                        case TAG_URL:
                            data.setDetailData(parser.getString());
                            break;
                        case TAG_TEXT:
                            data.setDetailData(parser.getString());
                            break;
                        case TAG_NAME:
                            data.setUserName(parser.getString());
                            break;
                        case TAG_COUNTRY:
                            data.setUserCountry(parser.getString());
                            break;
                    }
                    key = "";
                    break;
                case END_OBJECT:
                    // The entry is added when its own object closes, so closing a nested object
                    // adds nothing.
                    depth--;
                    if(depth == 0) {
                        mDataList.add(data);
                    }
                    break;
                case END_ARRAY:
                    mIsParsedData = true;
                    break;
            }
        }
        parser.close();
    }

    public DataFromWeb getOneData() {
        // Returns null when nothing was parsed, which includes the case of a failed request.
        if(mDataList.isEmpty()) {
            return null;
        } else {
            // Math.random is in [0, 1), so the index is in [0, size); with 3 entries, a draw of
            // 0.7 gives 2.1, which the cast turns into 2.
            int position = (int) (Math.random() * mDataList.size());
            return mDataList.get(position);
        }
    }

    public boolean getIsParsedData() {
        return mIsParsedData;
    }

    public int getArraySize() {
        return mDataList.size();
    }
}

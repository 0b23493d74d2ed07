/*
 * Describes an image by object names and URLs for its full and cropped forms, plus an optional
 * pixel size, and converts it to and from JSON through the shared Jackson reader and writer
 * configuration.
 */
package se.belvato.models.shared;

import android.util.Log;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.Serializable;

import se.belvato.services.core.JacksonObjectMapperConfig;

public class ServingImage implements Serializable {

    public String objectName;
    public String objectNameCrop;
    public String url;
    public String urlCrop;
    @Nullable public Integer width;
    @Nullable public Integer height;

    @Nullable
    public static ServingImage fromJson(String json) {
        try {
            ObjectReader objectReader = JacksonObjectMapperConfig.objectReader().forType(ServingImage.class);
            return objectReader.readValue(json);
        } catch (IOException e) {
            // Parse failures are logged and swallowed, so callers get null instead of an
            // exception.
            Log.w("ServingImage", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public String toJson() {
        try {
            ObjectWriter objectWriter = JacksonObjectMapperConfig.objectWriterNetwork();
            return objectWriter.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            // A write failure likewise yields null rather than a string.
            e.printStackTrace();
        }
        return null;
    }
}

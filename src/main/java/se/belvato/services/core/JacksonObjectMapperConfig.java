/*
 * Builds one shared Jackson ObjectMapper at class load and exposes it with a reader and two
 * view-scoped writers. One writer is for data kept on the device and the other is for data sent to
 * the server.
 */
package se.belvato.services.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

public final class JacksonObjectMapperConfig {
    private static final ObjectMapper OBJECT_MAPPER;
    private static final ObjectReader OBJECT_READER;
    private static final ObjectWriter OBJECT_WRITER_LOCAL;
    private static final ObjectWriter OBJECT_WRITER_NETWORK;
    static {
        OBJECT_MAPPER = new ObjectMapper();
        // Constructors aren't picked automatically, collection getters aren't used to fill fields,
        // and unknown JSON properties are ignored instead of failing deserialization.
        OBJECT_MAPPER.disable(MapperFeature.AUTO_DETECT_CREATORS);
        OBJECT_MAPPER.disable(MapperFeature.USE_GETTERS_AS_SETTERS);
        OBJECT_MAPPER.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Null and empty values, such as empty strings and empty collections, are left out of the
        // written JSON.
        OBJECT_MAPPER.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);

        OBJECT_READER = OBJECT_MAPPER.reader();

        OBJECT_WRITER_LOCAL = OBJECT_MAPPER.writerWithView(Views.LocalView.class);
        OBJECT_WRITER_NETWORK = OBJECT_MAPPER.writerWithView(Views.NetworkView.class);
    }

    public static ObjectMapper objectMapper() {
        return OBJECT_MAPPER;
    }

    public static ObjectReader objectReader() {
        return OBJECT_READER;
    }

    public static ObjectWriter objectWriterLocal() {
        return OBJECT_WRITER_LOCAL;
    }

    public static ObjectWriter objectWriterNetwork() {
        return OBJECT_WRITER_NETWORK;
    }
}

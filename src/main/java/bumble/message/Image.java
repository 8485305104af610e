package bumble.message;

import com.google.c.du;
import com.google.c.ep;
import com.google.c.eq;
import com.google.c.eu;
import com.google.c.fh;
import com.google.c.fk;
import com.google.c.h;
import com.google.c.l;
import com.google.c.m;

import java.io.IOException;

/**
 * A stored picture: its metadata and the path of its JPEG. In bitField0, bit 0x01 marks metadata
 * and bit 0x02 marks path as present.
 */
public final class Image extends ep {
    Image(eq builder) {
        super(builder);
    }

    private Image() {
        metadata = Profile.getDefaultInstance();
        path = "";
    }

    Image(l input, du extensionRegistry) throws eu {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0 |= 0x00000001;
                        metadata = (Profile) input.a(Profile.PARSER, extensionRegistry);
                        break;
                    case 18:
                        bitField0 |= 0x00000002;
                        path = input.l().e();
                        break;
                    default:
                        if (!a(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (eu e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new eu(e.getMessage()).a(this);
        } finally {
            G();
        }
    }

    public static fk PARSER = new ImageParser();
    private static final Image defaultInstance = new Image();
    int bitField0;
    Profile metadata;
    String path;
    private int memoizedSerializedSize = -1;

    public static Image getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasMetadata() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    public Profile getMetadata() {
        return metadata;
    }

    public boolean hasPath() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean y() {
        return true;
    }

    @Override
    public void a(m output) throws IOException {
        z();
        if ((bitField0 & 0x00000001) == 0x00000001) output.b(1, metadata);
        if ((bitField0 & 0x00000002) == 0x00000002) output.a(2, h.a(path));
    }

    @Override
    public int z() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) size += m.e(1, metadata);
        if ((bitField0 & 0x00000002) == 0x00000002) size += m.c(2, h.a(path));
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public fk e() {
        return PARSER;
    }

    public static ImageBuilder newBuilder() { return ImageBuilder.create(); }
    @Override public fh D() { return toBuilder(); }
    public ImageBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}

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
 * One queued send of a stored picture to a nearby phone, as SubmitQueue keeps it on disk. Field n
 * has bit 1 << (n - 1) in bitField0.
 */
public final class SubmitRequest extends ep {
    SubmitRequest(eq builder) {
        super(builder);
    }

    private SubmitRequest() {
        id = "";
        physicalAddress = "";
        imageId = "";
        status = SubmitStatus.PENDING;
        error = "";
    }

    SubmitRequest(l input, du extensionRegistry) throws eu {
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
                        id = input.l().e();
                        break;
                    case 16:
                        bitField0 |= 0x00000002;
                        createdTime = input.f();
                        break;
                    case 24:
                        bitField0 |= 0x00000004;
                        nextAttemptTime = input.f();
                        break;
                    case 32:
                        bitField0 |= 0x00000008;
                        attemptCount = input.g();
                        break;
                    case 42:
                        bitField0 |= 0x00000010;
                        physicalAddress = input.l().e();
                        break;
                    case 50:
                        bitField0 |= 0x00000020;
                        imageId = input.l().e();
                        break;
                    case 56:
                        bitField0 |= 0x00000040;
                        width = input.g();
                        break;
                    case 64:
                        bitField0 |= 0x00000080;
                        height = input.g();
                        break;
                    case 72: {
                        // Unknown enum numbers are read and dropped.
                        SubmitStatus value = SubmitStatus.forNumber(input.n());
                        if (value != null) {
                            bitField0 |= 0x00000100;
                            status = value;
                        }
                        break;
                    }
                    case 80:
                        bitField0 |= 0x00000200;
                        sentTime = input.f();
                        break;
                    case 88:
                        bitField0 |= 0x00000400;
                        sizeBytes = input.g();
                        break;
                    case 96:
                        bitField0 |= 0x00000800;
                        durationNanos = input.f();
                        break;
                    case 106:
                        bitField0 |= 0x00001000;
                        error = input.l().e();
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

    public static fk PARSER = new SubmitRequestParser();
    private static final SubmitRequest defaultInstance = new SubmitRequest();
    int bitField0;
    String id;
    long createdTime;
    long nextAttemptTime;
    int attemptCount;
    String physicalAddress;
    String imageId;
    int width;
    int height;
    SubmitStatus status;
    long sentTime;
    int sizeBytes;
    long durationNanos;
    String error;
    private int memoizedSerializedSize = -1;

    public static SubmitRequest getDefaultInstance() {
        return defaultInstance;
    }

    private boolean has(int bit) {
        return (bitField0 & bit) == bit;
    }

    @Override
    public boolean y() {
        return true;
    }

    @Override
    public void a(m output) throws IOException {
        z();
        if (has(0x00000001)) output.a(1, h.a(id));
        if (has(0x00000002)) output.b(2, createdTime);
        if (has(0x00000004)) output.b(3, nextAttemptTime);
        if (has(0x00000008)) output.a(4, attemptCount);
        if (has(0x00000010)) output.a(5, h.a(physicalAddress));
        if (has(0x00000020)) output.a(6, h.a(imageId));
        if (has(0x00000040)) output.a(7, width);
        if (has(0x00000080)) output.a(8, height);
        if (has(0x00000100)) output.d(9, status.a());
        if (has(0x00000200)) output.b(10, sentTime);
        if (has(0x00000400)) output.a(11, sizeBytes);
        if (has(0x00000800)) output.b(12, durationNanos);
        if (has(0x00001000)) output.a(13, h.a(error));
    }

    @Override
    public int z() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (has(0x00000001)) size += m.c(1, h.a(id));
        if (has(0x00000002)) size += m.e(2, createdTime);
        if (has(0x00000004)) size += m.e(3, nextAttemptTime);
        if (has(0x00000008)) size += m.e(4, attemptCount);
        if (has(0x00000010)) size += m.c(5, h.a(physicalAddress));
        if (has(0x00000020)) size += m.c(6, h.a(imageId));
        if (has(0x00000040)) size += m.e(7, width);
        if (has(0x00000080)) size += m.e(8, height);
        if (has(0x00000100)) size += m.h(9, status.a());
        if (has(0x00000200)) size += m.e(10, sentTime);
        if (has(0x00000400)) size += m.e(11, sizeBytes);
        if (has(0x00000800)) size += m.e(12, durationNanos);
        if (has(0x00001000)) size += m.c(13, h.a(error));
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public fk e() {
        return PARSER;
    }

    public static SubmitRequestBuilder newBuilder() { return SubmitRequestBuilder.create(); }
    @Override public fh D() { return toBuilder(); }
    public SubmitRequestBuilder toBuilder() { return newBuilder().mergeFrom(this); }
}

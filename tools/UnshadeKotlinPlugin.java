/*
 * Copies a jar entry by entry, rewriting the constant pool of each .class entry so that relocated
 * IntelliJ names point back to their plain package. All other entries pass through byte for byte.
 * main drives the zip loop and hands class bytes to rewrite, which parses only the constant pool
 * and copies the rest verbatim.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: kotlin-parcelize-compiler from Maven Central is built for kotlin-compiler-embeddable,
 * whose IntelliJ classes are relocated to org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs
 * the plain kotlin-compiler (com.intellij). This copies the jar with the relocation undone in every
 * class file's constant pool.  Usage: java UnshadeKotlinPlugin.java IN.jar OUT.jar
 */
public class UnshadeKotlinPlugin {
    /**
     * Each pair is applied in order as a plain substring replacement, covering slash-separated
     * internal names and dotted names in strings; e.g.
     * Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement; becomes Lcom/intellij/psi/PsiElement;.
     */
    private static final String[][] MAP = {
            {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
            {"org.jetbrains.kotlin.com.intellij.", "com.intellij."}};

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewrite(data);
                // A fresh entry carries only the name, so stale sizes or CRCs from the input
                // cannot clash with the shorter rewritten bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    private static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(cls.length);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());       // magic
        out.writeInt(in.readInt());       // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: // Utf8 (these names are ASCII, identical in modified UTF-8)
                    String s = in.readUTF();
                    for (String[] m : MAP) s = s.replace(m[0], m[1]);
                    // writeUTF recomputes the two-byte length prefix to match the shortened
                    // string.
                    out.writeUTF(s);
                    break;
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double constants occupy two pool slots, so the index skips one; without
                // this the loop would read bytes past the end of the pool.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to constants by index, and no index changes, so the
        // remainder is copied as is.
        out.write(in.readAllBytes());
        out.flush();
        return buf.toByteArray();
    }
}

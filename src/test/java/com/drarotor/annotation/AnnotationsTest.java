/*
 * Checks the annotation definitions by compiling a small interface with javac, using this test
 * class as the annotation processor. For each ApiFactory type, the processor records the attribute
 * values and each enclosed method's two ignore flags into a shared sorted set. The test compares
 * that set as a string, inspects the class file, and expects compilation to fail without api.
 */
package com.drarotor.annotation;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import javax.annotation.processing.*;
import javax.lang.model.element.*;
import javax.tools.ToolProvider;
import org.junit.Test;

// the test is also the app's processor: it reads the three annotations
@SupportedAnnotationTypes("*")
public class AnnotationsTest extends AbstractProcessor {

    /**
     * Static so values recorded by the processor instance javac creates reach the test; TreeSet
     * ordering puts the factory entry, which starts with "[", before the "a() ..." entries.
     */
    static final Set<String> read = new TreeSet<>();

    @Override
    public boolean process(Set<? extends TypeElement> types, RoundEnvironment env) {
        for (Element e : env.getElementsAnnotatedWith(ApiFactory.class)) {
            ApiFactory f = e.getAnnotation(ApiFactory.class);
            read.add(Arrays.asList(f.api(), f.baseResp(), f.baseListResp(), f.createApiFilePath(),
                    f.createApiFileName(), f.isEnableAutoHandleError(), f.isEnableAutoRefreshToken(),
                    f.paramsReplaceKey().length, f.paramsReplaceValue().length).toString());
            // Each enclosed element needs both annotations, or getAnnotation returns null and this
            // throws.
            for (Element m : e.getEnclosedElements()) {
                read.add(m + " " + m.getAnnotation(EasyErrorHandle.class).ignore()
                        + " " + m.getAnnotation(EasyRefreshToken.class).ignore());
            }
        }
        // False leaves the annotations unclaimed for other processors.
        return false;
    }

    static boolean compile(String source, Path out) throws Exception {
        Files.write(out.resolve("Api.java"), source.getBytes());
        // The exit code is 0 only on success, so any compile error gives false.
        return ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", "" + out,
                "-processor", AnnotationsTest.class.getName(), out + "/Api.java") == 0;
    }

    @Test
    public void annotationsAreReadAndSwitchesKept() throws Exception {
        String api = "import com.drarotor.annotation.*;\n@ApiFactory(api = \"A\", baseResp = \"R\","
                + " baseListResp = \"L\", createApiFilePath = \"p\")\ninterface Api {\n"
                + "@EasyErrorHandle(ignore = false) @EasyRefreshToken void a();\n"
                + "@EasyErrorHandle @EasyRefreshToken(ignore = false) void b();\n}";
        Path out = Files.createTempDirectory("api");
        assertTrue(compile(api, out));
        // Omitted attributes show their defaults: createApiFileName "ApiRepoertory", both switches
        // true, and empty arrays of length 0.
        assertEquals("[[A, R, L, p, ApiRepoertory, true, true, 0, 0], a() false true, b() true false]", "" + read);
        String classFile = new String(Files.readAllBytes(out.resolve("Api.class")));
        assertTrue(classFile.contains("EasyErrorHandle") && classFile.contains("EasyRefreshToken"));
        assertFalse(classFile.contains("ApiFactory"));
        // api is required
        assertFalse(compile(api.replace("api = \"A\", ", ""), out));
    }
}

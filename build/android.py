#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Unzips each AAR's classes into target/classes (main scope) or target/test-classes (test scope),
packages src/main/res with the AARs' res through Debian's aapt into target/resources.apk,
writes one R.java per AAR package with the ids of that apk, and the test_config.properties
that Robolectric reads."""
import glob, io, os, re, shutil, subprocess, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = os.path.abspath("target")
AARS = os.path.join(T, "aar")


def paths(name):
    with open(os.path.join(T, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes):
    out = os.path.join(AARS, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in filter(os.path.isfile, jars):
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    return out


def aapt2_to_aapt(res):
    """aapt v1 rejects two aapt2 forms in AAR resources: <id name/> and the android:lStar attr of API 31."""
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"<id name=", '<item type="id" name=', text)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def symbols(path):
    table = {}
    for line in open(path):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        table[(typ, name)] = (kind, value)
    return table


def r_java(package, own, merged):
    fields = {}
    for (typ, name), (kind, value) in own.items():
        if kind == "int" and typ != "styleable":
            fields.setdefault(typ, []).append("public static int %s = %s;" % (name, merged.get((typ, name), ("", value))[1]))
    for (typ, name), (kind, value) in own.items():
        if kind != "int[]":
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
        entries = []
        for (t, child), (k, index) in own.items():
            if t == "styleable" and k == "int" and child.startswith(name + "_") and int(index) < len(ids):
                attr = child[len(name) + 1:]
                if attr.startswith("android_"):
                    entries.append((ids[int(index)], child))
                elif ("attr", attr) in merged:
                    entries.append((int(merged[("attr", attr)][1], 16), child))
        entries.sort()
        lines = fields.setdefault("styleable", [])
        lines.append("public static int[] %s = { %s };" % (name, ", ".join("0x%08x" % i for i, _ in entries)))
        lines += ["public static int %s = %d;" % (child, i) for i, (_, child) in enumerate(entries)]
    out = io.StringIO()
    out.write("package %s;\n\npublic final class R {\n" % package)
    for typ, lines in sorted(fields.items()):
        out.write("    public static final class %s {\n" % typ)
        out.writelines("        %s\n" % l for l in lines)
        out.write("    }\n")
    out.write("}\n")
    path = os.path.join(T, "generated-sources", "aar-r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(out.getvalue())


def main():
    main_aars = paths("aar-main.txt")
    dirs = {}
    for aar in paths("aar-all.txt"):
        dirs[aar] = unpack(aar, os.path.join(T, "classes" if aar in main_aars else "test-classes"))
    res = []
    for d in dirs.values():
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            aapt2_to_aapt(os.path.join(d, "res"))
            res += ["-S", os.path.join(d, "res")]
    apk = os.path.join(T, "resources.apk")
    os.makedirs(os.path.join(T, "aapt-r"), exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                    "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"] + res +
                   (["-A", "src/main/assets"] if os.path.isdir("src/main/assets") else []) +
                   ["-F", apk, "-J", os.path.join(T, "aapt-r"), "--output-text-symbols", T], check=True)
    merged = symbols(os.path.join(T, "R.txt"))
    shutil.rmtree(os.path.join(T, "generated-sources", "aar-r"), ignore_errors=True)
    for d in dirs.values():
        if os.path.isfile(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")):
            package = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
            r_java(package, symbols(os.path.join(d, "R.txt")), merged)
    config = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.mideren.bustago\n"
                % (apk, os.path.abspath("src/main/AndroidManifest.xml")))


main()

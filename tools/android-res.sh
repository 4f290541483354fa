#!/usr/bin/env bash
# Run by the app module (maven-antrun-plugin, generate-sources): Debian's aapt over the app's
# res/ + the res/ of every AAR that the android-libs module exploded ($AAR_DIR/exploded):
#  - target/generated-sources/r: R.java of the app package, and small R classes for the library
#    packages that the AAR byte code ($LIB_CLASSES) or the app sources use
#  - target/resources.ap_: binary resources.arsc + manifest + res/, what Robolectric loads
#    through com/android/tools/test_config.properties (android_resource_apk)
# Needs: bash, perl, java, aapt + android-framework-res (apt-get install aapt android-framework-res).
set -euo pipefail

: "${APP_PACKAGE:?}" "${APPLICATION_ID:?}" "${MANIFEST:?}" "${APP_RES:?}" "${AAR_DIR:?}" "${LIB_CLASSES:?}" "${OUT:?}"
[ -n "${JAVA_HOME:-}" ] || JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")
JAVA_BIN=$JAVA_HOME/bin/
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_ASSETS=${APP_ASSETS:-}
SRC_DIRS=${SRC_DIRS:-}            # ':'-separated source roots, scanned for R classes they use
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}  # ':'-separated packages that need an R class anyway
SOURCE_R_PACKAGES=${SOURCE_R_PACKAGES:-}  # '|'-separated packages whose R class is a source file (not generated)
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- aapt -----------------------------------------------------------------------------
# the merged manifest, as the Android Gradle plugin writes it: package = applicationId (the R
# classes stay in $APP_PACKAGE through --custom-package), ${applicationId} placeholders filled
MERGED=$OUT/AndroidManifest.xml
sed -e "s/package=\"$APP_PACKAGE\"/package=\"$APPLICATION_ID\"/" -e "s/\${applicationId}/$APPLICATION_ID/g" "$MANIFEST" > "$MERGED"
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
FIXED=$OUT/aar-res            # res/ copies, patched for aapt 1 (API 29 framework)
rm -rf "$GEN" "$FIXED"; mkdir -p "$GEN" "$FIXED"

# the app res and every AAR's res are copied to target/aar-res and made aapt-1-compatible
TOOLS=$(cd "$(dirname "$0")" && pwd)
res_dirs=()   # order = priority for aapt: app first
if [ -d "$APP_RES" ]; then cp -r "$APP_RES" "$FIXED/app"; res_dirs+=("$FIXED/app"); fi
n_aar=0
for d in "$AAR_DIR"/exploded/*/; do
  name=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  cp -r "$d/res" "$FIXED/$name"
  res_dirs+=("$FIXED/$name"); n_aar=$((n_aar + 1))
done
"$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' \
  | sed -E 's/.* android://' | sort -u > "$OUT/framework-names.txt"
"${JAVA_BIN}java" "$TOOLS/AaptCompat.java" "$OUT/framework-names.txt" "$FIXED/_compat" "${res_dirs[@]}"
res_args=()
for d in "${res_dirs[@]}" "$FIXED/_compat"; do res_args+=(-S "$d"); done

asset_args=()
[ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MERGED" --custom-package "$APP_PACKAGE" -I "$FRAMEWORK_RES" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" -F "$APK"

# ---- R classes for library packages ------------------------------------------------------
# One full R.java per package is megabytes of source each; instead, the app R's nested
# classes are made non-final and each library R's nested classes extend them (static fields
# are found through the superclass, both by javac/kotlinc and by the JVM).
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$APP_R"
perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g' "$APP_R"   # drop aapt's javadoc: 2.5 MB -> ~0.5 MB to compile
inner=$(grep -oE 'public static class [a-z_]+ \{' "$APP_R" | awk '{print $4}')

pkgs=$( {
  # R classes the AAR byte code refers to
  find "$LIB_CLASSES" -name '*.class' -print0 | xargs -0 cat | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' | sed 's#/R\$.*##' || true
  # R classes the sources import, and packages whose sources use an unqualified R.x
  IFS=: read -ra dirs <<< "$SRC_DIRS"
  for sd in "${dirs[@]}"; do
    [ -d "$sd" ] || continue
    grep -rhoE '^import +([a-z][A-Za-z0-9_]*\.)+R(\.[a-z]+)?;?' "$sd" --include='*.java' --include='*.kt' \
      | sed -E 's/^import +//; s/;$//; s/\.R(\.[a-z]+)?$//' || true
    grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' "$sd" --include='*.java' --include='*.kt' \
      | xargs -r grep -hoE '^package +[A-Za-z0-9_.]+' | awk '{print $2}' || true
  done
  tr ':' '\n' <<< "$EXTRA_PACKAGES"
} | tr '/' '.' | grep -E '^[a-z][A-Za-z0-9_]*(\.[A-Za-z0-9_]+)*$' | grep -vxE "android|$APP_PACKAGE|$SOURCE_R_PACKAGES|(java|javax|kotlin)\..*" | sort -u)

for p in $pkgs; do
  f=$GEN/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "/** Generated by tools/android-res.sh: every resource of the app, through $APP_PACKAGE.R */"
    echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP_PACKAGE.R.$c {}"; done
    echo "}"
  } > "$f"
done
echo "android-res.sh: app res + res of $n_aar AARs, R for $APP_PACKAGE + $(echo "$pkgs" | grep -c . || true) library packages, $APK"

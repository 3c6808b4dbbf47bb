#!/bin/sh
# Link app + AAR resources with Debian's aapt (AAPT1) and prepare what Robolectric needs.
# usage: android-res.sh <project basedir> <build dir>   (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR to <build dir>/aar-files/)
set -eu
BASE=$1; OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aar
GEN=$OUT/generated-sources/r
ASSETS=$OUT/merged-assets
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$GEN" "$ASSETS" "$CFG" "$OUT/classes"
[ -d "$BASE/src/main/assets" ] && cp -R "$BASE/src/main/assets/." "$ASSETS/"

unz() { # unz ZIP DIR [entries...]: unzip, or the JDK's jar tool where unzip is missing
  z=$1; t=$2; shift 2; mkdir -p "$t"
  if command -v unzip >/dev/null; then unzip -qo "$z" "$@" -d "$t" 2>/dev/null || [ $? -eq 11 ]
  else (cd "$t" && jar xf "$z"); fi
}
res_args=""; pkgs=""
for aar in "$OUT"/aar-files/*.aar; do       # copied there by maven-dependency-plugin:copy-dependencies
  d=$AARS/$(basename "$aar" .aar)
  rm -rf "$d"; unz "$aar" "$d" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml
  # AAR classes (classes.jar and libs/*.jar) go into target/classes: on the compile and test class paths
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unz "$j" "$OUT/classes"
  done
  [ -d "$d/assets" ] && cp -R "$d/assets/." "$ASSETS/"
  if [ -d "$d/res" ]; then
    # AAPT2-built AARs write <id name="x"/>; AAPT1 only knows <item type="id" name="x"/>
    for f in "$d"/res/values*/*.xml; do
      grep -qs '<id ' "$f" && sed -i 's|<id name=|<item type="id" name=|g; s|</id>|</item>|g' "$f"
    done
    res_args="$res_args -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done

# The app's res comes first (highest priority); --auto-add-overlay lets the AAR res add new resources.
# -m -J: R.java for the app; --extra-packages: the same R for com.zenlavex, com.garroren.exoplayer and every AAR package.
# shellcheck disable=SC2086
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" $res_args \
  -A "$ASSETS" -I "$FRAMEWORK" -J "$GEN" \
  --extra-packages "com.zenlavex:com.garroren.exoplayer$pkgs" \
  -F "$OUT/resources.ap_"
# the project writes its own com.work.Manifest (the same permission constant)
rm -f "$GEN/com/work/Manifest.java"

# Robolectric reads this from the test class path (the same file the Android Gradle plugin writes)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=
PROPS

#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar (Maven puts no AAR on a class
# path), runs aapt over the app's res, the AARs' res and the assets (R.java for every package, and the
# resources apk), and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
T=$1
FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install android-framework-res" >&2; exit 1; }

if [ ! -f "$T/aar-jars/aars.jar" ] || [ -n "$(find "$T/aar" -newer "$T/aar-jars/aars.jar" -name '*.aar')" ]; then
  rm -rf "$T/aar-classes" "$T/aar-res" "$T/aar-jars"
  mkdir -p "$T/aar-classes" "$T/aar-res" "$T/aar-jars"
  for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    tmp="$T/aar-res/$name"
    mkdir -p "$tmp"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$T/aar-classes" 2>/dev/null || true; fi
    done
    rm -rf "$tmp/classes.jar" "$tmp/libs"
  done
  (cd "$T/aar-classes" && jar cf "$T/aar-jars/aars.jar" .)
fi

RES_ARGS=()
PACKAGES=cn.brarorix.commonlib:cn.brarorix.sdk
for dir in "$T"/aar-res/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES:$pkg"
  fi
done

mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  --extra-packages "$PACKAGES" \
  -I "$FRAMEWORK" "${ASSETS[@]}" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=cn.brarorix.client.user
PROPS

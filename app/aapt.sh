#!/bin/bash
# Makes R for com.velvaria and for each library package, and the resources APK that Robolectric loads, with
# Debian's aapt: the app's res first, then each unpacked AAR's res (libs module), against the API 29 framework.
set -e
here="$(cd "$(dirname "$0")" && pwd)"
src="${SRC_MAIN:-$here/../src/main}"
libs="$here/../libs/target/unpacked-aar"
out="${1:-$here/target}"
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=(-S "$src/res")
pkgs=()
for d in "$libs"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}"):com.zenmerel.wkxannotationlib
assets=()
[ -d "$src/assets" ] && assets=(-A "$src/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$src/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.apk" --extra-packages "$extra"
# The tree holds its own com.velvaria.Manifest (the permission the manifest declares).
rm -f "$out/generated-sources/r/com/velvaria/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$src/AndroidManifest.xml
android_custom_package=com.velvaria
PROPS

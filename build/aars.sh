#!/bin/bash
# Puts the unpacked AARs' classes on the class path and links their res/ with the app's through
# Debian's aapt, writing R.java for every package and the resource APK that Robolectric reads.
set -e
FRAMEWORK="$1"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/classes/com/android/tools
RES=()
PKGS=()
for a in $T/aars/*.aar; do
  d="${a%.aar}"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$pkg" ]; then
    # Debian's aapt (v1) cannot read <id name=".."/>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    RES+=(-S "$d/res"); PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=de.dranenor.app
PROPS

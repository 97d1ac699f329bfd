#!/usr/bin/env bash
# Called by the Maven build after the AARs are copied to target/aar: puts each AAR's classes on the
# class path (androidx.test's on the test one only), then builds R and the resource package with
# Debian's aapt, and tells Robolectric where the app's manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$out"/aar/*.aar; do
  dir=$out/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case $(basename "$aar") in
    androidx.test.*) classes=$out/test-classes ;;
    *) classes=$out/classes ;;
  esac
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes"
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=ru.evbetec.tarkovmaps
EOF

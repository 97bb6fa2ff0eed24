#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources):
#  - puts each AAR's classes.jar on the class path by unpacking it into target/classes
#    (WireGuard's GoBackend is left out: stubs/ holds its stand-in);
#  - rewrites the three aapt2-only forms in the libraries' res, so Debian's aapt (v1) reads them;
#  - runs aapt over the app's res and every library's res: R for the app and each library package,
#    and the resource apk that Robolectric's binary mode reads through test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t="$top/target"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/libres"
fw=/usr/share/android-framework-res/framework-res.apk
sargs=() pkgs=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar) d="$t/aar/$n"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$d" || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' 'com/wireguard/android/backend/GoBackend*' -d "$t/classes"
  [ -d "$d/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  rm -rf "$t/libres/$n"; cp -r "$d/res" "$t/libres/$n"
  find "$t/libres/$n" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$t/libres/$n" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  sargs+=(-S "$t/libres/$n"); pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$t/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" \
  "${sargs[@]}" --auto-add-overlay --extra-packages "$extra" -I "$fw" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.SyveRia.vpn
PROPS

#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied to target/aar/{main,test},
# puts their classes on the class paths (target/classes, target/test-classes), and runs
# Debian's aapt over the app's res/ and the AARs' res/ to make the R classes and the
# resource apk that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
base=${1:-$(pwd)}
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar/x"

unpack() { # aar folder, classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$2" && unzip -qo "$j" -x 'META-INF/*') || [ $? = 11 ]; fi
    done
  done
  return 0
}
unpack "$t/aar/main" "$t/classes"
for aar in "$t"/aar/test/*.aar; do
  [ -e "$t/aar/main/$(basename "$aar")" ] && continue
  mkdir -p "$t/aar/testonly" && cp -f "$aar" "$t/aar/testonly/"
done
[ -d "$t/aar/testonly" ] && unpack "$t/aar/testonly" "$t/test-classes"

res=(-S "$base/src/main/res")
pkgs=com.elrizo.common:com.ralrolor.hotline
for aar in "$t"/aar/main/*.aar; do
  d=$t/aar/x/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs=$pkgs:$p
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -J "$t/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$pkgs" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.elrizo.customer
PROPS

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes)
# and links the app's resources with theirs through Debian's aapt (v1), writing the libraries' R classes.
# Usage: android-resources.sh AAR_DIR CLASSES_DIR GEN_DIR RESOURCES_APK
set -euo pipefail
aars=$1 classes=$2 gen=$3 apk=$4
x=$(dirname "$apk")/aar-x
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$x" "$gen"; mkdir -p "$x" "$classes" "$gen" "$x/.ids/values"
res_args=() packages=()
for aar in $(find "$aars" -name '*.aar' | sort); do
  d="$x/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    awk '$2 == "id" {print $3}' "$d/R.txt" >> "$x/id-names"
  fi
done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u "$x/id-names" | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$x/.ids/values/ids.xml"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'androidx.appcompat' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -S "$x/.ids" -F "$apk" -J "$gen" \
  --custom-package androidx.appcompat --extra-packages "$extra"

#!/usr/bin/env bash
# Puts the classes of every resolved AAR on the class path and links the app's and the AARs'
# resources with aapt into one resource table: R for the app, its extra packages and each AAR,
# ButterKnife's R2 copies, and the APK that Robolectric loads.
set -euo pipefail

BASE="$1"; TARGET="$2"; MIN_SDK="$3"; TARGET_SDK="$4"; FRAMEWORK_RES="$5"
EXTRA_PACKAGES="$6"; R2_PACKAGES="$7"; RESOURCES_APK="$8"

ANDROID="$TARGET/android"
AARS="$ANDROID/aars"
GEN="$TARGET/generated-sources/r"
mkdir -p "$AARS" "$GEN" "$TARGET/classes" "$TARGET/test-classes" "$(dirname "$RESOURCES_APK")"

res_args=(-S "$BASE/src/main/res")
packages="$EXTRA_PACKAGES"

# Each line of aars.txt: group:artifact:aar:version:scope:/path/to/file.aar
grep -oE '[^ ]+:(compile|runtime|provided|test):/[^ ]+\.aar' "$ANDROID/aars.txt" > "$ANDROID/aar-lines.txt"

while IFS= read -r line; do
    file="/${line#*:/}"
    coords="${line%%:/*}"
    scope="${coords##*:}"
    name="$(basename "$file" .aar)"
    dir="$AARS/$name"
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$file" -d "$dir"
        # aapt 1 reads <id name="x"/> only as an item.
        if [ -d "$dir/res/values" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
        fi
        touch "$dir/.unpacked"
    fi
    if [ "$scope" = "test" ]; then out="$TARGET/test-classes"; else out="$TARGET/classes"; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        (cd "$out" && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'R.class' '*/R.class' '*/R$*.class' 'R$*.class' 2>&1 | grep -v 'caution: excluded' || true)
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg="$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
        # The app ships its own androidx.cardview.R.
        if [ -n "$pkg" ] && [ "$pkg" != "androidx.cardview" ]; then
            packages="$packages:$pkg"
        fi
    fi
done < "$ANDROID/aar-lines.txt"

asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
    -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
    -I "$FRAMEWORK_RES" --extra-packages "$packages" \
    -J "$GEN" --output-text-symbols "$ANDROID" -F "$RESOURCES_APK"

IFS=':' read -ra r2 <<< "$R2_PACKAGES"
for pkg in "${r2[@]}"; do
    dir="$GEN/${pkg//.//}"
    sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
